package app.feed.state;

/**
 * Holds the enabled flag and count; the time argument is not kept.
 */
public class VisibilityState {
    public boolean enabled;
    public int count;

    // time is accepted but not kept
    public VisibilityState(long time, boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
