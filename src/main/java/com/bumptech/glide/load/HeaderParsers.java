package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs each header parser in list order and returns the first known orientation or image type, so
 * list order sets priority.
 */
public abstract class HeaderParsers {
  /**
   * Each parser reads the file from its start, so list order alone sets which parser wins.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return getOrientationInternal(parsers, new OrientationReader() {
          @Override
          public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
            // Each parser gets its own stream built from the descriptor given by rewinder.rewindAndGet(), so
            // one parser's reads never shift where the next one starts.
            RecyclableBufferedInputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                is.release();
              }
              // Called in finally so this step also runs when the parser throws.
              rewinder.rewindAndGet();
            }
          }
        });
  }

  /**
   * Please note that the provided InputStream is not closed in this method, so callers must
   * be sure to close the stream when appropriate.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    // A null stream reports unknown orientation without calling any parser.
    if (is == null) return ImageHeaderParser.UNKNOWN_ORIENTATION;

    // Streams that cannot mark are wrapped, because every parser's reads are undone with reset
    // below.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark 5MB so the stream can be reset after each parser has read from it.
    is.mark(5 * 1024 * 1024);

    // Effectively final copy for the anonymous class, since is may have been reassigned above.
    final InputStream localIs = is;
    return getOrientationInternal(parsers, new OrientationReader() {
          @Override
          public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(localIs, byteArrayPool);
            } finally {
              // Reset in finally so the next parser and the caller start at the marked position,
              // even after a throw; a parser reading past 5,242,880 bytes may make reset fail.
              localIs.reset();
            }
          }
        });
  }

  /**
   * A ByteBuffer needs no marking; a rewind after each parser serves instead.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
    // A null buffer reports unknown orientation without calling any parser.
    if (buffer == null) return ImageHeaderParser.UNKNOWN_ORIENTATION;
    return getOrientationInternal(parsers, new OrientationReader() {
          @Override
          public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              // Rewound in finally, so the next parser starts at position 0 even after a throw.
              return parser.getOrientation(buffer, byteArrayPool);
            } finally { ByteBufferUtil.rewind(buffer); }
          }
        });
  }

  // Returns the first orientation other than -1 (unknown), or -1 if no parser finds one.
  public static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader extractor) throws IOException {
    // An empty parser list returns -1 without calling the extractor.
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      // Parsers after the first match are never called.
      final int orientation = extractor.getOrientationAndRewind(parsers.get(i));
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) return orientation;
    }

    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  /**
   * Type from a file descriptor: each parser gets a fresh buffered stream over the rewound
   * descriptor, as in getOrientation.
   */
  public static ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return getTypeInternal(parsers, new TypeReader() {
          @Override
          public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                is.release();
              }
              // Rewound even when the parser throws, so the descriptor is left at its start for
              // the next parser and the caller.
              rewinder.rewindAndGet();
            }
          }
        });
  }

  /**
   * Please note that the provided InputStream is not closed in this method, so callers must
   * be sure to close the stream when appropriate.
   */
  public static ImageType getType(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    // A null stream reports UNKNOWN without calling any parser.
    if (is == null) return ImageType.UNKNOWN;

    // Wrapped so that the mark and reset below work on any stream.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark 5MB so the stream can be reset after each parser has read from it.
    is.mark(5 * 1024 * 1024);

    // Effectively final copy for the anonymous class, because is may have been reassigned above.
    final InputStream localIs = is;
    return getTypeInternal(parsers, new TypeReader() {
          @Override
          public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(localIs);
            } finally {
              // Reset in finally, so every parser and the caller start at the mark. Reading past
              // 5,242,880 bytes may make reset fail.
              localIs.reset();
            }
          }
        });
  }

  public static ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    // A null buffer reports UNKNOWN without calling any parser.
    if (buffer == null) return ImageType.UNKNOWN;
    return getTypeInternal(parsers, new TypeReader() {
          @Override
          public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally { ByteBufferUtil.rewind(buffer); }
          }
        });
  }

  /**
   * Same first-match rule as getOrientationInternal: the first type other than UNKNOWN wins.
   */
  public static ImageType getTypeInternal(List<ImageHeaderParser> parsers, TypeReader extractor) throws IOException {
    // An empty parser list returns UNKNOWN without calling the extractor.
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      final ImageType type = extractor.getTypeAndRewind(parsers.get(i));
      // Later parsers are not called once one returns a known type.
      if (type != ImageType.UNKNOWN) return type;
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Reads orientation from one parser; -1 means that parser found none.
   */
  public interface OrientationReader {
    int getOrientationAndRewind(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Reads image type from one parser; UNKNOWN lets the next parser try.
   */
  public interface TypeReader {
    ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException;
  }
}
