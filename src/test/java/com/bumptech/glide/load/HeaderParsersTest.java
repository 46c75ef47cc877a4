/*
 * Checks that the HeaderParsers helpers ask a list of parsers in order and return the first known
 * orientation or type, for an InputStream, a ByteBuffer and a ParcelFileDescriptorRewinder. Every
 * helper parser built by reading consumes one byte before answering. A later parser therefore sees
 * the header from its first byte only if the input is rewound between parsers. The final checks on
 * the next stream byte and on the buffer position show the input is left where it began. The
 * SeekingOs shadow lets the rewinder's seek take effect under Robolectric.
 */
package com.bumptech.glide.load;

import android.os.ParcelFileDescriptor;
import android.system.Os;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HeaderParsersTest.SeekingOs.class)
public class HeaderParsersTest {
    /**
     * Glide's ParcelFileDescriptorRewinder rewinds with Os.lseek, which Robolectric's own shadow
     * only records; this one moves the descriptor as a device does.
     */
    @Implements(Os.class)
    public static class SeekingOs {
        /**
         * Opens a stream on the same descriptor and moves its channel, which moves the shared file
         * offset. Every offset is treated as counted from the file's start, whatever whence is,
         * and that covers the rewind to zero. The offset is returned as the new position.
         */
        @Implementation
        protected static long lseek(FileDescriptor fd, long offset, int whence) throws IOException {
            new FileInputStream(fd).getChannel().position(offset);
            return offset;
        }
    }

    // A JPEG start with an EXIF segment whose orientation tag (0x0112) holds 6.
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};

    /** A parser that reads one byte and then answers the given values. */
    private static ImageHeaderParser reading(final int orientation, final ImageType type) {
        // Each method reads one byte before answering. If a caller skipped the rewind, the next
        // parser would start one byte into the header.
        return new ImageHeaderParser() {
            @Override public int getOrientation(InputStream is, ArrayPool pool) throws IOException { is.read(); return orientation; }
            @Override public int getOrientation(ByteBuffer buffer, ArrayPool pool) { buffer.get(); return orientation; }
            @Override public ImageType getType(InputStream is) throws IOException { is.read(); return type; }
            @Override public ImageType getType(ByteBuffer buffer) { buffer.get(); return type; }
        };
    }

    @Test
    public void firstKnownAnswerWinsAndEachParserReadsFromTheStart() throws IOException {
        // The order is the test. The first parser answers -1 and UNKNOWN, which the test expects
        // to be passed over. The default parser reads the real header and gives 6 and JPEG.
        // Getting 3 or GIF would mean the search went past the first known answer.
        List<ImageHeaderParser> parsers = Arrays.asList(reading(-1, ImageType.UNKNOWN),
                new DefaultImageHeaderParser(), reading(3, ImageType.GIF));
        ArrayPool pool = new LruArrayPool();

        // The same stream serves both calls. Reading 0xFF afterwards shows it was brought back to
        // its first byte.
        InputStream stream = new ByteArrayInputStream(JPEG);
        assertEquals(6, HeaderParsers.getOrientation(parsers, stream, pool));
        assertEquals(ImageType.JPEG, HeaderParsers.getType(parsers, stream, pool));
        assertEquals(0xFF, stream.read());

        // A position of 0 after both calls shows that each call restores the buffer position.
        ByteBuffer buffer = ByteBuffer.wrap(JPEG);
        assertEquals(6, HeaderParsers.getOrientation(parsers, buffer, pool));
        assertEquals(ImageType.JPEG, HeaderParsers.getType(parsers, buffer));
        assertEquals(0, buffer.position());

        // The rewinder needs a real descriptor, so the header bytes are written to a temporary
        // file first.
        File file = File.createTempFile("header", ".jpg");
        Files.write(file.toPath(), JPEG);
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        ParcelFileDescriptorRewinder rewinder = new ParcelFileDescriptorRewinder(descriptor);
        assertEquals(6, HeaderParsers.getOrientation(parsers, rewinder, pool));
        assertEquals(ImageType.JPEG, HeaderParsers.getType(parsers, rewinder, pool));
        file.delete();
    }
}
