package app.live.list.listener;

/**
 * An item data context that also exposes a listener setter.
 */
public interface AnimatedItem extends CacheDataContext {
    ListenerSetter getListenerSetter();
}
