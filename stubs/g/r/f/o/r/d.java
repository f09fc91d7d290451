// Stand-in for Lynx's UI element with a typed native view (renamed g.r.f.o.r.d; Lynx is not
// served): it keeps the page context it was made with and makes its view when asked.
package g.r.f.o.r;

import android.content.Context;
import android.view.View;

public abstract class d<T extends View> extends f {
    private final g.r.f.o.f lynxContext;

    public d(g.r.f.o.f context) {
        super(context);
        this.lynxContext = context;
    }

    /** The page context the element was made with (null when made without one). */
    public g.r.f.o.f getLynxContext() {
        return lynxContext;
    }

    @Override
    public abstract T createView(Context context);
}
