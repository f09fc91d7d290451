/*
 * Holds client-side activity state: a lock-guarded list of ActivityTracker events, a volatile
 * foreground flag served by isForeground, and attachment, count and current-activity fields.
 */
package app.lifecycle.client;

import app.foreground.ActivityKey;
import app.foreground.ActivityTracker;
import app.foreground.ForegroundProvider;

import java.util.ArrayList;

public class ActivityStateHolder implements ForegroundProvider {

    public boolean attached;

    public final ArrayList<ActivityTracker> events = new ArrayList<>();

    /**
     * Copies under the list's own lock so callers can iterate without holding it; an empty list
     * yields a new zero-length array, never null.
     */
    public final Object[] snapshotEvents() {
        Object[] events = null;
        synchronized (this.events) {
            if (this.events.size() > 0) {
                events = this.events.toArray();
            }
        }
        if (events == null) {
            events = new Object[0];
        }
        return events;
    }

    public int pendingCount = 0;

    public volatile boolean foreground;

    public ActivityKey currentActivity;

    @Override
    public boolean isForeground() {
        return foreground;
    }
}
