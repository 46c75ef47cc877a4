// Stand-in for Glide's ImageHeaderParser: tells JPEG, PNG and GIF apart by their first bytes (d, a) and
// reads the EXIF orientation of a JPEG (b, c); -1 and UNKNOWN mean not found. Reads consume the input.
package com.bumptech.glide.load;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import l3.b_2;

public class ImageHeaderParser {

    public enum ImageType { JPEG, PNG, GIF, UNKNOWN }

    public ImageType d(InputStream is) throws IOException {
        int head = 0;
        for (int i = 0; i < 4; i++) {
            int b = is.read();
            if (b == -1) return ImageType.UNKNOWN;
            head = head << 8 | b;
        }
        if (head >>> 8 == 0xFFD8FF) return ImageType.JPEG;
        if (head == 0x89504E47) return ImageType.PNG;
        if (head == 0x47494638) return ImageType.GIF;
        return ImageType.UNKNOWN;
    }

    public ImageType a(ByteBuffer buffer) throws IOException {
        return d(stream(buffer));
    }

    public int b(InputStream is, b_2 byteArrayPool) throws IOException {
        DataInputStream in = new DataInputStream(is);
        try {
            if (in.readUnsignedShort() != 0xFFD8) return -1;
            int marker;
            // Segments up to the image data (start of scan); APP1 holds EXIF.
            while (((marker = in.readUnsignedShort()) & 0xFF00) == 0xFF00 && marker != 0xFFDA) {
                int length = in.readUnsignedShort() - 2;
                byte[] segment = byteArrayPool.get(length);
                try {
                    in.readFully(segment, 0, length);
                    int orientation = marker == 0xFFE1 ? exifOrientation(segment, length) : -1;
                    if (orientation != -1) return orientation;
                } finally {
                    byteArrayPool.put(segment);
                }
            }
        } catch (EOFException e) {
            // A stream that ends early has no orientation.
        }
        return -1;
    }

    public int c(ByteBuffer buffer, b_2 byteArrayPool) throws IOException {
        return b(stream(buffer), byteArrayPool);
    }

    private static int exifOrientation(byte[] segment, int length) {
        if (length < 14 || !new String(segment, 0, 6, StandardCharsets.ISO_8859_1).equals("Exif\0\0")) return -1;
        ByteBuffer tiff = ByteBuffer.wrap(segment, 6, length - 6).slice();
        tiff.order(segment[6] == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        try {
            int ifd = tiff.getInt(4);
            int count = tiff.getShort(ifd) & 0xFFFF;
            for (int i = 0; i < count; i++) {
                int entry = ifd + 2 + i * 12;
                if ((tiff.getShort(entry) & 0xFFFF) == 0x0112) return tiff.getShort(entry + 8) & 0xFFFF;
            }
        } catch (IndexOutOfBoundsException e) {
            // An offset outside the segment: no orientation.
        }
        return -1;
    }

    private static InputStream stream(final ByteBuffer buffer) {
        return new InputStream() {
            @Override
            public int read() {
                return buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
            }
        };
    }
}
