/*
 * Adapts an IndicatorNotifier to BehaviorPolicy, holding it for the object's lifetime and reading
 * it on each canDismissOnSlide call.
 */
package app.live.ui2;

import app.live.ui2.IndicatorNotifier.BehaviorPolicy;

/**
 * Only canDismissOnSlide comes from the notifier; the other answers are BehaviorPolicy's defaults.
 */
public final class DelegatingStatus implements BehaviorPolicy {
    public final IndicatorNotifier delegate;

    public DelegatingStatus(IndicatorNotifier indicatorNotifier) {
        this.delegate = indicatorNotifier;
    }

    /**
     * These three overrides forward to the interface defaults, so any change to those defaults
     * applies here as well.
     */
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

    /**
     * Asked again on every call and never cached, so the answer tracks the notifier's current
     * state.
     */
    @Override
    public final boolean canDismissOnSlide() {
        return this.delegate.isPopupDisabledCheck();
    }
}
