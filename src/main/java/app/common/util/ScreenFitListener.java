/*
 * Keeps a view's height equal to the bottom of the window's visible display frame, adjusted for
 * the stable top inset, re-measured on every global layout of its tree. The constructor registers
 * the listener and caches the view's LayoutParams. onGlobalLayout writes a new height only when it
 * differs from the last one applied. The view is held weakly, and once it is gone the listener
 * unregisters itself.
 */
package app.common.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class ScreenFitListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak, so this listener does not keep the view alive after its screen is gone.
     */
    public WeakReference<View> viewRef;
    public ViewGroup.LayoutParams layoutParams;
    public ViewTreeObserver viewTreeObserver;
    /**
     * Starts at 0, so the first callback applies a height unless the measured height is itself 0.
     */
    public int lastVisibleHeight;

    public ScreenFitListener(View v) {
        if (v != null) {
            this.viewRef = new WeakReference(v);
            this.viewTreeObserver = v.getViewTreeObserver();
            this.viewTreeObserver.addOnGlobalLayoutListener(this);
            this.layoutParams = v.getLayoutParams();
        }
    }

    public void onGlobalLayout() {
        // When the proxy reports isSupported, the callback body is skipped entirely.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9004).isSupported) {
            View v = this.viewRef.get();
            if (v == null) {
                if (this.viewTreeObserver.isAlive()) {
                    this.viewTreeObserver.removeGlobalOnLayoutListener(this);
                }

            } else {
                // Refreshed on each callback so that a later removal targets the observer the view
                // last had.
                this.viewTreeObserver = v.getViewTreeObserver();
                int visibleHeight = this.getScreenVisibleHeight(v);
                if (visibleHeight != this.lastVisibleHeight) {
                    this.layoutParams.height = visibleHeight;
                    v.setLayoutParams(this.layoutParams);
                    // Queues one more layout pass after the current callback has returned.
                    v.post(v::requestLayout);
                    this.lastVisibleHeight = visibleHeight;
                }
            }
        }
    }

    // Bottom of the visible frame, reduced by any top offset beyond the stable top inset
    private int getScreenVisibleHeight(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9005);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            Rect rect = new Rect();
            v.getWindowVisibleDisplayFrame(rect);
            // Root window insets are only read from API 23 on; older versions use the frame bottom
            // as it is.
            if (Build.VERSION.SDK_INT >= 23) {
                WindowInsets insets = v.getRootWindowInsets();
                if (insets == null) {
                    return rect.bottom;
                }

                if (insets.getStableInsetTop() == rect.top) {
                    return rect.bottom;
                }

                if (insets.getStableInsetTop() < rect.top) {
                    // Example: stable top inset 24, frame top 80, bottom 1000 gives 1000 - (80 -
                    // 24) = 944. A frame top above the stable inset falls through to the plain
                    // bottom.
                    return rect.bottom - (rect.top - insets.getStableInsetTop());
                }
            }

            return rect.bottom;
        }
    }
}
