package app.live.ui2;

import app.live.ui2.IndicatorNotifier.TouchSource;

/**
 * Shared stateless TouchSource that never dismisses on slide; the other checks go to
 * ClearBufferTask.
 */
public final class DisabledStatus implements TouchSource {
    public static final DisabledStatus INSTANCE = new DisabledStatus();

    private DisabledStatus() {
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
        return false;
    }
}
