// Stand-in for Glide's recyclable buffered stream (r3.f0_2): a mark-capable buffered InputStream whose
// buffer comes from the byte-array pool; i() gives the buffer back without closing the wrapped stream.
package r3;

import java.io.BufferedInputStream;
import java.io.InputStream;

import l3.b_2;

public class f0_2 extends BufferedInputStream {
    private final b_2 byteArrayPool;

    public f0_2(InputStream in, b_2 byteArrayPool) {
        super(in, 1);
        this.byteArrayPool = byteArrayPool;
        buf = byteArrayPool.get(64 * 1024);
    }

    public synchronized void i() {
        if (buf != null) {
            byteArrayPool.put(buf);
            buf = null;
        }
    }
}
