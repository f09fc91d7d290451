package app.feed.event;

/**
 * Asks the detail page of one activity (matched by the activity's hashCode) to slide back to its
 * video page; the label names what asked for it.
 */
public class SlideSwitchEvent {
    public final int activityHash;
    public final String label;

    public SlideSwitchEvent(int activityHash, String label) {
        this.activityHash = activityHash;
        this.label = label;
    }
}
