/*
 * Stateless singleton sheet callback that asks for full expansion only when the follow-pan live
 * setting is off, leaving state changes to SheetStatePolicy; the gift dialog uses it when it has
 * no window.
 */
package app.gift.grouplive.anchorlist;

import app.live.ui2.LiveBottomSheetDialog;
import app.live.ui2.SheetStatePolicy;

public final class FollowPanCondition implements LiveBottomSheetDialog.SlideCallback {
    public static final FollowPanCondition INSTANCE = new FollowPanCondition();

    private FollowPanCondition() {
    }

    @Override
    public boolean onStateChanged(int state) {
        return SheetStatePolicy.allowStateChange(this, state);
    }

    @Override
    public final boolean shouldFullyExpand() {
        return GiftDialogFragment.isFollowPanDisabled();
    }
}
