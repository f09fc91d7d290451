package app.feed.event;

/**
 * Posted around an ad's card: {@code open} true when the ad's detail overlay should come up,
 * false (and by default) when it should close and be rebuilt for the next ad.
 */
public class AdDetailEvent {
    public final boolean open;

    public AdDetailEvent() {
        this(false);
    }

    public AdDetailEvent(boolean open) {
        this.open = open;
    }
}
