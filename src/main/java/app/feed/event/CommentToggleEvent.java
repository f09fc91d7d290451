package app.feed.event;

/**
 * The comment panel over the feed was shown (visible 1) or hidden (visible 0): the current item
 * and the detail page's back button follow it.
 */
public class CommentToggleEvent {
    public final int visible;

    public CommentToggleEvent(int visible) {
        this.visible = visible;
    }
}
