/*
 * Stateless singleton sheet callback whose shouldFullyExpand always answers true, while
 * SheetStatePolicy decides state changes; the gift dialog installs it as its back-press processor
 * when a window exists.
 */
package app.gift.grouplive.anchorlist;

import app.live.ui2.LiveBottomSheetDialog;
import app.live.ui2.SheetStatePolicy;

public final class AlwaysTrueCondition implements LiveBottomSheetDialog.SlideCallback {
    public static final AlwaysTrueCondition INSTANCE = new AlwaysTrueCondition();

    private AlwaysTrueCondition() {
    }

    @Override
    public boolean onStateChanged(int state) {
        return SheetStatePolicy.allowStateChange(this, state);
    }

    @Override
    public final boolean shouldFullyExpand() {
        GiftDialogFragment.alwaysTrue();
        return true;
    }
}
