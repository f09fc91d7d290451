/*
 * A bottom-sheet callback that ignores slide offsets and reports two of the sheet's states to
 * WebDialogFragment.notifyHalfFullStatus for its fragment.
 */
package app.hybrid.debugconsole;

import android.view.View;

import com.bytedance.android.livesdk.widget.LiveBottomSheetBehavior;

public class SheetStateCallback extends LiveBottomSheetBehavior.BottomSheetCallback {
    public final WebDialogFragment fragment;

    public SheetStateCallback(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Sheet state 3 sends status 2 and state 4 sends status 1; every other state sends
        // nothing.
        if (newState == 3) {
            WebDialogFragment.notifyHalfFullStatus(this.fragment, 2);
        } else if (newState == 4) {
            WebDialogFragment.notifyHalfFullStatus(this.fragment, 1);
        }
    }
}
