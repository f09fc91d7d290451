package app.live.ui2;

import app.live.ui2.IndicatorNotifier.TouchSource;

/**
 * Only canDismissOnSlide comes from the notifier; the other answers go to ClearBufferTask.
 */
public final class DelegatingStatus implements TouchSource {
    public final IndicatorNotifier delegate;

    public DelegatingStatus(IndicatorNotifier indicatorNotifier) {
        this.delegate = indicatorNotifier;
    }

    @Override
    public boolean canSwipeDown() {
        return ClearBufferTask.canSwipeDown(this);
    }

    @Override
    public boolean canHide() {
        return ClearBufferTask.canHide(this);
    }

    @Override
    public boolean canExpand() {
        return ClearBufferTask.canExpand(this);
    }

    @Override
    public final boolean canDismissOnSlide() {
        // The answer is read at each call, so it follows the notifier's current state.
        return this.delegate.isPopupDisabledCheck();
    }
}
