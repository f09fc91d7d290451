package g.a.f0.e0;

import java.io.IOException;
import java.io.InputStream;

/**
 * A body that can be read: a() is its mime type, length() its byte count (-1 if unknown) and e()
 * the stream of its bytes.
 */
public interface g_2 {
    String a();

    long length();

    InputStream e() throws IOException;
}
