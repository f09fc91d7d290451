package app.live.list.listener;

/**
 * An item data context that also exposes a listener setter.
 */
public interface AnimatedItem extends CacheDataContext {
    ListenerSetter getListenerSetter();

    /** Shows the message guide; MessageTracker calls it at most once a day. */
    void onShow();

    /** Hides the message guide again, 5 s after onShow. */
    void onHide();
}
