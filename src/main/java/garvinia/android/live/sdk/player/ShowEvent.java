package garvinia.android.live.sdk.player;

/**
 * Posted on the EventBus when the player's view is to be shown or hidden; type names the cause
 * (the interaction fragment posts (true, 2) on its message 200).
 */
public class ShowEvent {
    public final boolean show;
    public final int type;

    public ShowEvent(boolean show, int type) {
        this.show = show;
        this.type = type;
    }
}
