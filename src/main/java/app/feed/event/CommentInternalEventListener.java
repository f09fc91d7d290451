package app.feed.event;

/**
 * Receives the events that a list item or a comment row raises for its host (a feed panel, a
 * comment list): a like, a click on the author, a mention, a comment change.
 */
public interface CommentInternalEventListener<T> {
    void onInternalEvent(T event);
}
