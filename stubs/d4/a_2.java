// Stand-in for Glide's ByteBuffer helper (d4.a_2): d() rewinds a buffer so the next reader starts at 0.
package d4;

import java.nio.ByteBuffer;

public final class a_2 {
    private a_2() {
    }

    public static void d(ByteBuffer buffer) {
        buffer.rewind();
    }
}
