package app.live.ui2;

import app.live.ui2.IndicatorNotifier.BehaviorPolicy;

/**
 * Shared stateless BehaviorPolicy that never dismisses on slide; the other checks keep the
 * interface's defaults.
 */
public final class DisabledStatus implements BehaviorPolicy {
    public static final DisabledStatus INSTANCE = new DisabledStatus();

    private DisabledStatus() {
    }

    @Override
    public boolean canSwipeDown() {
        return BehaviorPolicy.super.canSwipeDown();
    }

    @Override
    public boolean canHide() {
        return BehaviorPolicy.super.canHide();
    }

    @Override
    public boolean canExpand() {
        return BehaviorPolicy.super.canExpand();
    }

    @Override
    public final boolean canDismissOnSlide() {
        return false;
    }
}
