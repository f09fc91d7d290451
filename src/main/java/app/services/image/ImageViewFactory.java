/*
 * Supplies plain Android ImageView instances. Its protected constructor passes null to the
 * superclass, and a Robust patch can replace view creation.
 */
package app.services.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ImageViewFactory extends g.r.f.o.r.d {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImageViewFactory() {
        super((g.r.f.o.f) null);
    }

    @Override
    public View createView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28063);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        // When no patch applies, each call returns a new ImageView with no further setup.
        return new ImageView(context);
    }
}
