// Stand-in for Glide's byte-array pool (l3.b_2): hands out byte arrays and takes them back for reuse.
package l3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class b_2 {
    private final List<byte[]> free = new ArrayList<>();

    /** Returns a pooled array of at least size bytes, or a new one. */
    public synchronized byte[] get(int size) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        free.add(array);
    }
}
