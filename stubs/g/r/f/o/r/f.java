// Stand-in for Lynx's UI element base class (renamed g.r.f.o.r.f; Lynx is not served): an element
// that makes its native view when asked. Nothing is rendered.
package g.r.f.o.r;

import android.content.Context;
import android.view.View;

public abstract class f {
    public f(Object context) {
    }

    /** Makes the element's native view. */
    public abstract View createView(Context context);
}
