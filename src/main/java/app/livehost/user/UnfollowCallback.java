package app.livehost.user;

/**
 * What asked the host to unfollow a user after a confirmation (IHostUser.unFollowWithConfirm).
 */
public interface UnfollowCallback {
    /** Sends the unfollow request of the user that the confirmation was about. */
    void requestUnFollowNory();
}
