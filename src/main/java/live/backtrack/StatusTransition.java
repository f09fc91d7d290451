/*
 * Records one move between two DrawerEventListener states, with its reason; all three fields are
 * public and can be reassigned.
 */
package live.backtrack;

import app.live.room.callback.DrawerEventListener;

public class StatusTransition {
    public DrawerEventListener.State fromState;
    public DrawerEventListener.State toState;
    public String reason;

    public StatusTransition(DrawerEventListener.State fromState, DrawerEventListener.State toState, String reason) {
        this.fromState = fromState;
        this.toState = toState;
        this.reason = reason;
    }
}
