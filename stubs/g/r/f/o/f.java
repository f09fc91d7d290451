// Stand-in for Lynx's page context (renamed g.r.f.o.f; Lynx is not served): the Android context a
// Lynx page's elements are created with, and its event emitter m.
package g.r.f.o;

import android.content.Context;
import android.content.ContextWrapper;

public class f extends ContextWrapper {
    /** The page's event emitter, through which elements send their custom events. */
    public final g.r.f.a m = new g.r.f.a();

    public f(Context base) {
        super(base);
    }
}
