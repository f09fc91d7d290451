// Stand-in for Lynx's UI element with a typed native view (renamed g.r.f.o.r.d; Lynx is not
// served): it keeps the page context it was made with and makes its view when first asked.
package g.r.f.o.r;

import android.content.Context;
import android.view.View;

public abstract class d<T extends View> extends f {
    private T view;

    public d(g.r.f.o.f context) {
        super(context);
    }

    /** The element's native view, made with createView on the first ask (null without a page context). */
    public T getView() {
        if (view == null && getLynxContext() != null) {
            view = createView(getLynxContext());
        }
        return view;
    }

    @Override
    public abstract T createView(Context context);
}
