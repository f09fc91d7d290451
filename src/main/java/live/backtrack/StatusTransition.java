package live.backtrack;

import app.live.room.callback.DrawerEventListener;

/**
 * Records a from-to state change together with its reason.
 */
public class StatusTransition {
    public DrawerEventListener.BidPanel fromState;
    public DrawerEventListener.BidPanel toState;
    public String reason;

    public StatusTransition(DrawerEventListener.BidPanel fromState, DrawerEventListener.BidPanel toState, String reason) {
        this.fromState = fromState;
        this.toState = toState;
        this.reason = reason;
    }
}
