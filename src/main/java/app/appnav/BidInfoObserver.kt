package app.appnav

import app.user.UserRoomUtils
import com.ss.android.ugc.aweme.profile.model.User

/**
 * Who may open another user's following / follower lists from their profile header. The user
 * model carries the account's allow_status (1, the default, for an open account; the user turns
 * it off to show the lists to followers only) and the viewer's follow status towards the user.
 */
object BidInfoObserver {
    /** allow_status of an account whose lists everyone sees. */
    const val ALLOW_STATUS_OPEN = 1

    /** follow_status of a viewer who blocks, or is blocked by, the user. */
    const val FOLLOW_STATUS_BLOCKED = -1

    /** The lists are closed to this viewer: the account shows them to followers only and the viewer does not follow it. */
    @JvmStatic
    fun isRestricted(user: User?, isFollowed: Boolean): Boolean =
        user != null && !isFollowed && user.allowStatus != ALLOW_STATUS_OPEN

    /** The user is the signed-in user, whose own lists are always open to them. */
    @JvmStatic
    fun isPrivate(user: User?): Boolean = UserRoomUtils.isSelf(user)

    /** The viewer and the user are blocked from each other. */
    @JvmStatic
    fun isBlocked(user: User?): Boolean = user != null && user.followStatus == FOLLOW_STATUS_BLOCKED
}
