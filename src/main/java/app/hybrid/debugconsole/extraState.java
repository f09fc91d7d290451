/*
 * Bottom-sheet callback that logs a drop event for the "panel_page" page: "drop_drag" when the
 * sheet reaches state 3 and "drop_close" when it reaches state 5. Sliding and the fragment passed
 * to the constructor are ignored.
 */
package app.hybrid.debugconsole;

import android.view.View;

import com.bytedance.android.livesdk.widget.LiveBottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.jsinject.DropEventTracker;

public class extraState extends LiveBottomSheetBehavior.BottomSheetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public extraState(PkTimeDialogFragment fragment) {
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // If a Robust patch reports isSupported, it has handled the call and the logging is
        // skipped.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(newState)}, this, changeQuickRedirect, false, 7039).isSupported) {
            if (newState == 3) {
                DropEventTracker.logEvent("drop_drag", "panel_page");
            } else if (newState == 5) {
                DropEventTracker.logEvent("drop_close", "panel_page");
            }
        }
    }
}
