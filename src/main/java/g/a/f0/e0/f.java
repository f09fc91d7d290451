/*
 * Serves a file as a request and response body: the file's name and size give fileName and length,
 * c copies it out in 8192-byte chunks, and e opens a new stream each call.
 */
package g.a.f0.e0;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file sent or read as a body.
 */
public class f implements g_2, h {
    private final String mimeType;
    private final File file;

    public f(String mimeType, File file) {
        if (mimeType == null || file == null) {
            throw new NullPointerException("mimeType or file");
        }
        this.mimeType = mimeType;
        this.file = file;
    }

    public File file() {
        return file;
    }

    @Override
    public String a() {
        return mimeType;
    }

    @Override
    public String fileName() {
        return file.getName();
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        // A missing file has File.length() 0, so its part reports 0 rather than -1.
        return file.length();
    }

    @Override
    public void c(OutputStream out) throws IOException {
        // The input closes even when a write throws; the caller's stream stays open.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    public InputStream e() throws IOException {
        return new FileInputStream(file);
    }
}
