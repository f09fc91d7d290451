/*
 * A SlideCallback that makes a sheet fully expand exactly when it is not cancelable.
 */
package app.live.interact.dialog;

import app.live.ui2.LiveBottomSheetDialog;

public class CancelableProcessor implements LiveBottomSheetDialog.SlideCallback {
    public final boolean cancelable;

    public CancelableProcessor(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean shouldFullyExpand() {
        return !cancelable;
    }
}
