/*
 * Checks three collection helpers: an AbstractRemovableList routes both index and object removal
 * through removeAt and sizes itself via computeSize, getValueOrThrow returns a stored null but
 * throws for an absent key, and singletonSet equals the JDK singleton.
 */
package app.collections.support;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class CollectionsSupportTest {

    @Test
    public void removalGoesThroughRemoveAt() {
        final List<Object> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        final List<Integer> removedAt = new ArrayList<>();
        AbstractRemovableList list = new AbstractRemovableList() {
            public int computeSize() { return items.size(); }
            public Object removeAt(int i) { removedAt.add(i); return items.remove(i); }
            public Object get(int i) { return items.get(i); }
        };
        assertEquals("b", list.remove(1));
        assertEquals(true, list.remove("c"));
        // After "b" is removed, "c" has moved to index 1, so both removals record index 1.
        assertEquals(Arrays.asList(1, 1), removedAt);
        // size comes from computeSize, which counts the one item left.
        assertEquals(1, list.size());
    }

    @Test
    public void getValueOrThrowTellsStoredNullFromMissingKey() {
        Map<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("b", null);
        assertEquals("1", MapUtilsKt.getValueOrThrow(map, "a"));
        assertNull(MapUtilsKt.getValueOrThrow(map, "b"));
        assertThrows(NoSuchElementException.class, () -> MapUtilsKt.getValueOrThrow(map, "c"));
    }

    @Test
    public void singletonSetHoldsItsElement() {
        assertEquals(Collections.singleton("x"), SetUtilsKt.singletonSet("x"));
    }
}
