// Stand-in for Lynx's UI element base class (renamed g.r.f.o.r.f; Lynx is not served): an element
// that makes its native view when asked, keeps its page context and the events the page listens
// for. Nothing is rendered.
package g.r.f.o.r;

import android.content.Context;
import android.view.View;

public abstract class f extends b {
    /** The page context the element was made with (null when made without one). */
    protected final g.r.f.o.f mContext;

    /** The page's events this element listens for, by name, as the page last set them. */
    protected java.util.Map<String, Object> events;

    public f(Object context) {
        this.mContext = context instanceof g.r.f.o.f ? (g.r.f.o.f) context : null;
    }

    /** The page context the element was made with (null when made without one). */
    public g.r.f.o.f getLynxContext() {
        return mContext;
    }

    /** Keeps the events the page listens for on this element. */
    public void setEvents(java.util.Map<String, Object> events) {
        this.events = events;
    }

    /** Called when the element leaves the page; the base element holds nothing to release. */
    public void onDetach() {
    }

    /** Called when the element is destroyed with its page; the base element holds nothing to release. */
    public void destroy() {
    }

    /** Makes the element's native view. */
    public abstract View createView(Context context);
}
