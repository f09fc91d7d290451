package app.feed.skylight.handler;

/** The unfollow confirmation a follow-tab card shows; it may offer to cancel the unfollow. */
public interface DisFollowView {
    void setCancelDisFollowOptions(boolean enabled);
}
