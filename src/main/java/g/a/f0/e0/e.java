/*
 * Serves a byte array as a request body and as a response body: length is the array's length, c
 * writes it whole, and each call of e opens a new stream from its start.
 */
package g.a.f0.e0;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bytes held in memory, usable both as a request body and as a response body.
 */
public class e implements g_2, h {
    private final String mimeType;
    private final byte[] bytes;

    public e(String mimeType, byte[] bytes) {
        // A null MIME type becomes application/unknown; null bytes throw instead.
        this.mimeType = mimeType == null ? "application/unknown" : mimeType;
        if (bytes == null) {
            throw new NullPointerException("bytes");
        }
        // The array is kept as given, not copied.
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String a() {
        return mimeType;
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public void c(OutputStream out) throws IOException {
        out.write(bytes);
    }

    @Override
    public InputStream e() {
        return new ByteArrayInputStream(bytes);
    }
}
