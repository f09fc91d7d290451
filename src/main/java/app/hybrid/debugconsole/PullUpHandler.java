/*
 * The behavior policy for a WebDialogFragment's bottom sheet: swiping down is allowed only while
 * the fragment's isScrollAtTop flag is set.
 */
package app.hybrid.debugconsole;

import app.live.ui2.LiveBottomSheetDialog;

public class PullUpHandler implements LiveBottomSheetDialog.BehaviorPolicy {
    public final WebDialogFragment fragment;

    public PullUpHandler(WebDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canSwipeDown() {
        return this.fragment.isScrollAtTop;
    }
}
