/*
 * Routes List's size() and remove(int) to the abstract computeSize and removeAt, which subclasses
 * supply; both routing methods are final and cannot be overridden.
 */
package app.collections.support;

import java.util.AbstractList;
import java.util.List;

import markers.MutableListMarker;

public abstract class AbstractRemovableList extends AbstractList implements List, MutableListMarker {
    public abstract int computeSize();

    public abstract Object removeAt(int i);

    public final Object remove(int i) {
        return removeAt(i);
    }

    public final int size() {
        return this.computeSize();
    }
}
