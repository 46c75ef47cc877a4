package com.bumptech.glide.load;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import l3.b_2;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HeaderParsersTest {
    // A JPEG start with an EXIF segment whose orientation tag (0x0112) holds 6.
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};

    /** A parser that reads one byte and then answers the given values. */
    private static ImageHeaderParser reading(final int orientation, final ImageType type) {
        return new ImageHeaderParser() {
            @Override public int b(InputStream is, b_2 pool) throws IOException { is.read(); return orientation; }
            @Override public ImageType d(InputStream is) throws IOException { is.read(); return type; }
        };
    }

    @Test
    public void firstKnownAnswerWinsAndEachParserReadsFromTheStart() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(reading(-1, ImageType.UNKNOWN),
                new ImageHeaderParser(), reading(3, ImageType.GIF));
        b_2 pool = new b_2();

        InputStream stream = new ByteArrayInputStream(JPEG);
        assertEquals(6, a_2.b(parsers, stream, pool));
        assertEquals(ImageType.JPEG, a_2.f(parsers, stream, pool));
        assertEquals(0xFF, stream.read());

        ByteBuffer buffer = ByteBuffer.wrap(JPEG);
        assertEquals(6, a_2.c(parsers, buffer, pool));
        assertEquals(ImageType.JPEG, a_2.g(parsers, buffer));
        assertEquals(0, buffer.position());

        File file = File.createTempFile("header", ".jpg");
        Files.write(file.toPath(), JPEG);
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        ParcelFileDescriptorRewinder rewinder = new ParcelFileDescriptorRewinder(descriptor);
        assertEquals(6, a_2.a(parsers, rewinder, pool));
        assertEquals(ImageType.JPEG, a_2.e(parsers, rewinder, pool));
        file.delete();
    }
}
