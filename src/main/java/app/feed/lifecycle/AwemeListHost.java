package app.feed.lifecycle;

/**
 * Single-method callback that implementers use to react in onReady.
 */
public interface AwemeListHost {
    void onReady();
}
