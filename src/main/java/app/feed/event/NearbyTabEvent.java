package app.feed.event;

/** A "not interested" action from a card of the nearby tab: pending, then with its result. */
public class NearbyTabEvent {
    public final boolean pending;
    public final boolean result;
    public final int type;

    public NearbyTabEvent(boolean pending, boolean result, int type) {
        this.pending = pending;
        this.result = result;
        this.type = type;
    }
}
