/*
 * Looks up a key after passing the map to Intrinsics.checkNotNullParameter, returning its value or
 * throwing NoSuchElementException when the key is absent.
 */
package app.collections.support;

import java.util.Map;
import java.util.NoSuchElementException;

import runtime.Intrinsics;

public abstract class MapUtilsKt {
    public static final Object getValueOrThrow(Map map, Object obj) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Object obj2 = map.get(obj);
        // A null value is returned only when the key is present, so for {a=null} key "a" yields
        // null while key "b" throws.
        if (obj2 != null || map.containsKey(obj)) {
            return obj2;
        }
        throw new NoSuchElementException("Key " + obj + " is missing in the map.");
    }
}
