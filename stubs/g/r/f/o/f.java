// Stand-in for Lynx's page context (renamed g.r.f.o.f; Lynx is not served): the Android context a
// Lynx page's elements are created with.
package g.r.f.o;

import android.content.Context;
import android.content.ContextWrapper;

public class f extends ContextWrapper {
    public f(Context base) {
        super(base);
    }
}
