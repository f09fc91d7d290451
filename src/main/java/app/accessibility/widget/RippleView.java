/*
 * Static helpers that set a window's system UI visibility flags. applyLowProfile passes the
 * window's decor view and flag 514 to applyUiFlags. applyUiFlags clears bit 1024 from the window
 * when isFullscreen finds it set, then writes the combined flags to the view. Each method first
 * offers its arguments to PatchProxy and skips its own body when the proxy reports support.
 */
package app.accessibility.widget;

import android.annotation.TargetApi;
import android.view.View;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RippleView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @TargetApi(16)
    public static void applyUiFlags(Window window, View view, int i) {
        if (PatchProxy.proxy(new Object[]{window, view, Integer.valueOf(i)}, (Object) null, changeQuickRedirect, true, 33985).isSupported) {
            return;
        }
        if (view != null) {
            if (isFullscreen(window)) {
                window.clearFlags(1024);
            }
            int systemUiVisibility = view.getSystemUiVisibility();
            // Base flags 5124 are always kept and the caller's bits are ORed in; for i = 514, 5124
            // | 514 = 5638.
            int i2 = i == 0 ? 5124 : 5124 | i;
            if (systemUiVisibility != i2) {
                view.setSystemUiVisibility(i2);
            }
        }
    }

    public static void applyLowProfile(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, (Object) null, changeQuickRedirect, true, 34015).isSupported || window == null) {
            return;
        }
        applyUiFlags(window, window.getDecorView(), 514);
    }

    public static boolean isFullscreen(Window window) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{window}, (Object) null, changeQuickRedirect, true, 34011);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A window whose attributes are null counts as not fullscreen.
        if (window.getAttributes() == null || (window.getAttributes().flags & 1024) != 1024) {
            return false;
        }
        return true;
    }
}
