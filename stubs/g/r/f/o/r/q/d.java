// Stand-in for Lynx's simple-view UI element (renamed g.r.f.o.r.q.d; Lynx is not served): an
// element over one typed native view, made with the page context; nothing is rendered.
package g.r.f.o.r.q;

import android.view.View;

public abstract class d<T extends View> extends g.r.f.o.r.d<T> {
    public d(g.r.f.o.f context) {
        super(context);
    }
}
