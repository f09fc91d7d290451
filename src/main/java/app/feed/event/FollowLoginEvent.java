package app.feed.event;

/**
 * Posted (sticky) when a signed-out user tries an action that needs sign-in, such as a follow:
 * the action and the page it was tried from.
 */
public class FollowLoginEvent {
    public final String action;
    public final String enterFrom;

    public FollowLoginEvent(String action, String enterFrom) {
        this.action = action;
        this.enterFrom = enterFrom;
    }
}
