package g.a.f0.b0;

import java.io.IOException;

/**
 * The HTTP client that a Retrofit instance sends its requests through; a_2 supplies one.
 */
public interface a {
    e a(c request) throws IOException;

    interface a_2 {
        a get();
    }
}
