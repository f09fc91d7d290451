/*
 * The slide callback for a WebDialogFragment's bottom sheet. Whether each state change is allowed
 * is decided by SheetStatePolicy.allowStateChange, and the sheet never asks to expand fully.
 */
package app.hybrid.debugconsole;

import app.live.ui2.LiveBottomSheetDialog;
import app.live.ui2.SheetStatePolicy;

public class BackPressHandler implements LiveBottomSheetDialog.SlideCallback {
    public final WebDialogFragment fragment;

    public BackPressHandler(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onStateChanged(int state) {
        return SheetStatePolicy.allowStateChange(this, state);
    }

    @Override
    public boolean shouldFullyExpand() {
        return false;
    }
}
