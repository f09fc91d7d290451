package app.live.seat

/**
 * Asks the room to follow (follow = true) or unfollow the user with the given id.
 */
class UserFollowEvent(val userId: Long, val follow: Boolean)
