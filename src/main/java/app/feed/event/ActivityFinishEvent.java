package app.feed.event;

/** Asks the detail page of one activity (matched by the activity's hashCode) to finish it. */
public class ActivityFinishEvent {
    public final int activityHash;

    public ActivityFinishEvent(int activityHash) {
        this.activityHash = activityHash;
    }
}
