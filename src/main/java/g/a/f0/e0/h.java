package g.a.f0.e0;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A body that can be sent: fileName (null when none), mime type, length (-1 if unknown), and c
 * writes its bytes.
 */
public interface h {
    String fileName();

    String mimeType();

    long length();

    void c(OutputStream out) throws IOException;

    /** The same as c(out). */
    default void writeTo(OutputStream out) throws IOException {
        c(out);
    }
}
