package g.a.n.a.a.c.i;

import java.io.IOException;

/**
 * The network client's failure for a request sent while no network is available.
 */
public class d extends IOException {
    public d(String message) {
        super(message);
    }
}
