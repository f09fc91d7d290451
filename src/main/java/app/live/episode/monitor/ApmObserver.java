/*
 * Fixes the reporting channel to vs for tracking observers, so callers give only an id and,
 * optionally, a downstream observer.
 */
package app.live.episode.monitor;

import io.reactivex.Observer;

import app.monitor.EventReporter;

public class ApmObserver<T> extends TrackingObserver<T> {

    public ApmObserver(String id, Observer<T> observer) {
        super(id, EventReporter.EventChannel.vs, observer);
    }

    public ApmObserver(String id) {
        super(id, EventReporter.EventChannel.vs);
    }
}
