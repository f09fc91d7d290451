package app.live.list.listener;

import app.live.message.ScreenChatMessage;

/**
 * An item data context that also exposes a listener setter.
 */
public interface AnimatedItem extends CacheDataContext {
    ListenerSetter getListenerSetter();

    /** Shows the message guide; MessageTracker calls it at most once a day. */
    void onShow();

    /** Hides the message guide again, 5 s after onShow. */
    void onHide();

    /** The list item at index changed; toTail scrolls to the last item. */
    void onItemChanged(int index, boolean toTail);

    /** The first removedCount items were cut off the list. */
    void onItemsRemoved(int removedCount);

    /** The item at removedIndex left the list; force updates even while the list is scrolled. */
    void onItemRemoved(int removedIndex, boolean force);

    /** An item was inserted at index; tail scrolls to the last item. */
    void onItemInserted(int index, boolean tail);

    /** The list's width in px, to which cards are laid out ahead. */
    int getContainerWidth();

    /** A screen chat message (the barrage shown over the video) arrived. */
    void onScreenMessage(ScreenChatMessage message);

    /** Whether the list is there to take item updates. */
    boolean isAvailable();
}
