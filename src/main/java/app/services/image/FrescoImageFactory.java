/*
 * Builds image views through the superclass and then gives each one a fade duration of 300. A
 * Robust patch can replace the whole creation step.
 */
package app.services.image;

import android.content.Context;

import com.lynx.tasm.ui.image.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FrescoImageFactory extends g.r.f.v.a.i<FrescoImageView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public FrescoImageView createView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27919);
        if (result.isSupported) {
            return (FrescoImageView) result.result;
        }
        // The superclass builds and sets up the view, and this factory only adjusts its fade
        // afterwards.
        FrescoImageView view = super.createView(context);
        view.setFadeDuration(300);
        return view;
    }
}
