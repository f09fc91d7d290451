/*
 * Declares a single no-argument hook, onComplete, for implementers to receive.
 */
package follow.feed.callback;

public interface FeedCallback {
    void onComplete();
}
