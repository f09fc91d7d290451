// Stand-in for Lynx's custom event (renamed g.r.f.r.b; Lynx is not served): an event named by the
// element that sends it, for the element of the given sign, with its parameters in d.
package g.r.f.r;

import java.util.HashMap;
import java.util.Map;

public class b {
    /** The sign of the element that sends the event. */
    public final int sign;

    /** The event's name, as the page listens for it. */
    public final String name;

    /** The event's parameters. */
    public final Map<String, Object> d;

    public b(int sign, String name) {
        this(sign, name, new HashMap<>());
    }

    public b(int sign, String name, Map<String, Object> params) {
        this.sign = sign;
        this.name = name;
        this.d = params != null ? params : new HashMap<>();
    }
}
