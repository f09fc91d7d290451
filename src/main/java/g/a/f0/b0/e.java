package g.a.f0.b0;

import java.io.IOException;

/**
 * One execution of a request by a client.
 */
public interface e {
    d a() throws IOException;

    void cancel();
}
