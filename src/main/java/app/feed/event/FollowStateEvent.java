package app.feed.event;

import java.lang.ref.WeakReference;

import app.feed.skylight.handler.DisFollowView;

/**
 * A follow or unfollow from a card of the follow tab: {@code isFollow} false for an unfollow.
 * {@code viewRef} holds the confirmation view of a follow, or is null.
 */
public class FollowStateEvent {
    public final boolean isFollow;
    /** Whether the change went through. */
    public final boolean result;
    public final int type;
    public final WeakReference<DisFollowView> viewRef;

    public FollowStateEvent(boolean isFollow, boolean result, int type, WeakReference<DisFollowView> viewRef) {
        this.isFollow = isFollow;
        this.result = result;
        this.type = type;
        this.viewRef = viewRef;
    }
}
