/*
 * Sets a view's layout width in place and reapplies its layout params so the change takes effect.
 */
package com.bytedance.thanos.v2.util;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUtils {
    public static void setViewWidth(View view, int width) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(width)}, null, changeQuickRedirect, true, 119782).isSupported) {
            return;
        }
        // Negative widths are ignored, so MATCH_PARENT and WRAP_CONTENT, which are negative,
        // cannot be set here.
        if (view == null || width < 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
