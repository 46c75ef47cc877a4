package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import l3.b_2;

import r3.f0_2;

/**
 * Runs each header parser in list order and returns the first known orientation or image type, so
 * list order sets priority.
 */
public abstract class a_2 {
  public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
    return d(parsers, new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            // Each parser gets its own stream built from the descriptor given by rewinder.a(), so
            // one parser's reads never shift where the next one starts.
            f0_2 is = null;
            try {
              is = new f0_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.b(is, byteArrayPool);
            } finally {
              if (is != null) {
                is.i();
              }
              // Called in finally so this step also runs when the parser throws.
              rewinder.a();
            }
          }
        });
  }

  /**
   * Please note that the provided InputStream is not closed in this method, so callers must
   * be sure to close the stream when appropriate.
   */
  public static int b(List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool) throws IOException {
    // A null stream reports unknown orientation without calling any parser.
    if (is == null) return -1;

    // Streams that cannot mark are wrapped, because every parser's reads are undone with reset
    // below.
    if (!is.markSupported()) {
      is = new f0_2(is, byteArrayPool);
    }

    // Mark 5MB so the stream can be reset after each parser has read from it.
    is.mark(5 * 1024 * 1024);

    // Effectively final copy for the anonymous class, since is may have been reassigned above.
    final InputStream localIs = is;
    return d(parsers, new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.b(localIs, byteArrayPool);
            } finally {
              // Reset in finally so the next parser and the caller start at the marked position,
              // even after a throw; a parser reading past 5,242,880 bytes may make reset fail.
              localIs.reset();
            }
          }
        });
  }

  public static int c(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final b_2 byteArrayPool) throws IOException {
    // A null buffer reports unknown orientation without calling any parser.
    if (buffer == null) return -1;
    return d(parsers, new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.c(buffer, byteArrayPool);
            } finally { d4.a_2.d(buffer); }
          }
        });
  }

  // Returns the first orientation other than -1 (unknown), or -1 if no parser finds one.
  public static int d(List<ImageHeaderParser> parsers, g_2 extractor) throws IOException {
    // An empty parser list returns -1 without calling the extractor.
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      final int orientation = extractor.a(parsers.get(i));
      if (orientation != -1) return orientation;
    }

    return -1;
  }

  public static ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
    return h(parsers, new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            f0_2 is = null;
            try {
              is = new f0_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.d(is);
            } finally {
              if (is != null) {
                is.i();
              }
              rewinder.a();
            }
          }
        });
  }

  /**
   * Please note that the provided InputStream is not closed in this method, so callers must
   * be sure to close the stream when appropriate.
   */
  public static ImageType f(List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool) throws IOException {
    // A null stream reports UNKNOWN without calling any parser.
    if (is == null) return ImageType.UNKNOWN;

    if (!is.markSupported()) {
      is = new f0_2(is, byteArrayPool);
    }

    // Mark 5MB so the stream can be reset after each parser has read from it.
    is.mark(5 * 1024 * 1024);

    final InputStream localIs = is;
    return h(parsers, new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.d(localIs);
            } finally {
              localIs.reset();
            }
          }
        });
  }

  public static ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    if (buffer == null) return ImageType.UNKNOWN;
    return h(parsers, new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.a(buffer);
            } finally { d4.a_2.d(buffer); }
          }
        });
  }

  /**
   * Same first-match rule as d: the first type other than UNKNOWN wins.
   */
  public static ImageType h(List<ImageHeaderParser> parsers, h_2 extractor) throws IOException {
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      final ImageType type = extractor.a(parsers.get(i));
      if (type != ImageType.UNKNOWN) return type;
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Reads orientation from one parser; -1 means that parser found none.
   */
  public interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Reads image type from one parser; UNKNOWN lets the next parser try.
   */
  public interface h_2 {
    ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
