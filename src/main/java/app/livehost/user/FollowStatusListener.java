package app.livehost.user;

/**
 * A listener of follow status changes that the live SDK registers with the host
 * (IHostUser.registerFollowStatusListener); the host keeps none yet.
 */
public interface FollowStatusListener {
}
