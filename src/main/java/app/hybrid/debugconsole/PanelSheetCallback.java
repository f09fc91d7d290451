/*
 * Logs a tracking event when the bottom sheet holding the web panel settles into one of two
 * states. Sliding is ignored.
 */
package app.hybrid.debugconsole;

import android.view.View;

import com.bytedance.android.livesdk.widget.LiveBottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.jsinject.DropEventTracker;

public class PanelSheetCallback extends LiveBottomSheetBehavior.BottomSheetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PanelSheetCallback(WebDialogFragment fragment) {

    }

    /**
     * Intermediate drag offsets are not tracked; only settled states are logged.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // A Robust patch, if present, replaces the logging.
        if (PatchProxy.proxy(new Object[]{bottomSheet, newState}, this, changeQuickRedirect, false, 7038).isSupported) {
            return;
        }
        // states 3 and 5 are reported as drag and close of the panel
        if (newState == 3) {
            DropEventTracker.logEvent("drop_drag", "panel_page");
        } else if (newState == 5) {
            DropEventTracker.logEvent("drop_close", "panel_page");
        }
    }
}
