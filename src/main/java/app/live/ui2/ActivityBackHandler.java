/*
 * Adapts an IndicatorNotifier to its SlideCallback interface: full expansion is asked for exactly
 * when the host reports its popup disabled, and state changes go to SheetStatePolicy.
 */
package app.live.ui2;

public final class ActivityBackHandler implements IndicatorNotifier.SlideCallback {
    public final IndicatorNotifier host;

    public ActivityBackHandler(IndicatorNotifier indicatorNotifier) {
        this.host = indicatorNotifier;
    }

    @Override
    public final boolean shouldFullyExpand() {
        return this.host.isPopupDisabled();
    }

    @Override
    public boolean onStateChanged(int newState) {
        // delegates to the shared default handling
        return SheetStatePolicy.allowStateChange(this, newState);
    }
}
