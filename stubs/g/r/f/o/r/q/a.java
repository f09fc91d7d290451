// Stand-in for Lynx's plain view container (renamed g.r.f.o.r.q.a; Lynx is not served): an empty
// FrameLayout.
package g.r.f.o.r.q;

import android.content.Context;
import android.widget.FrameLayout;

public class a extends FrameLayout {
    public a(Context context) {
        super(context);
    }
}
