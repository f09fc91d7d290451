package codec.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses report bytes with gzip.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    /** The gzip form of the first {@code length} bytes of {@code bytes}; null if that fails. */
    public static byte[] compress(byte[] bytes, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(32, length / 2));
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(bytes, 0, length);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
