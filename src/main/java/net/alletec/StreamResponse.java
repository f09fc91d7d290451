/*
 * HttpResponse whose body is read as an InputStream and released with close.
 */
package net.alletec;

import java.io.InputStream;

public interface StreamResponse extends HttpResponse {
    InputStream getStream();

    void close();
}
