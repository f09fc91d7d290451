/*
 * Shared, stateless SlideCallback that never asks for full expansion and hands each state-change
 * question, along with itself, to SheetStatePolicy.allowStateChange.
 */
package app.live.ui2;

import app.live.ui2.IndicatorNotifier.SlideCallback;

public final class DisabledFlags implements SlideCallback {
    public static final DisabledFlags INSTANCE = new DisabledFlags();

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private DisabledFlags() {
    }

    @Override
    public boolean onStateChanged(int i) {
        return SheetStatePolicy.allowStateChange(this, i);
    }

    @Override
    public final boolean shouldFullyExpand() {
        return false;
    }
}
