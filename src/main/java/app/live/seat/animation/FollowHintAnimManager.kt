package app.live.seat.animation

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The "follow" hints over the guests' seats of one seat layout, keyed by user id: a hint shows at
 * most once per user while the current user does not follow them (followStatus 0), and only on a
 * seat that is visible; while it shows, the seat keeps its hint (the leave view stays away).
 */
class FollowHintAnimManager @JvmOverloads constructor(
    @JvmField val room: Room? = null,
    @JvmField val dataCenter: DataCenter? = null,
    @JvmField val showFrom: Int = 0
) {
    private val hintViews = HashMap<Long, View>()
    private val shownUsers = HashSet<Long>()
    private val activeUsers = HashSet<Long>()
    private val hiddenSeats = HashSet<Long>()
    private val pendingStates = HashMap<Long, Boolean>()

    /** The hint view of the seat that shows [userId] now. */
    fun bindHintView(userId: Long, view: View?) {
        if (view == null) {
            hintViews.remove(userId)
        } else {
            hintViews[userId] = view
            view.visibility = if (userId in activeUsers) View.VISIBLE else View.GONE
        }
    }

    /** Whether the hint is due: not followed yet, not shown before, seat visible. */
    fun shouldShowHint(followStatus: Long?, userId: Long): Boolean =
        followStatus == 0L && userId !in shownUsers && userId !in hiddenSeats

    fun shouldShowFollowHint(followStatus: Long?, userId: Long): Boolean = shouldShowHint(followStatus, userId)

    /** Shows the hint on the user's seat; it counts as shown from now on. */
    fun showHint(userId: Long) {
        shownUsers.add(userId)
        activeUsers.add(userId)
        hintViews[userId]?.visibility = View.VISIBLE
    }

    fun onFollowHintShown(userId: Long) = showHint(userId)

    /** Ends the user's hint (its animation ended, or the user was followed). */
    fun hideHint(userId: Long) {
        activeUsers.remove(userId)
        hintViews[userId]?.visibility = View.GONE
    }

    /** Whether the user's hint is showing now. */
    fun isHintActive(userId: Long?): Boolean = userId != null && userId in activeUsers

    fun isHintShowing(userId: Long?): Boolean = isHintActive(userId)

    /** While a hint shows, the seats' own animations hold back (they would cover it). */
    val isInterrupted: Boolean
        get() = activeUsers.isNotEmpty()

    /** Whether the user's hint was ever shown. */
    fun isShown(userId: Long): Boolean = userId in shownUsers

    /** A hidden seat ends its hint and gets none until it is visible again. */
    fun setSeatVisible(userId: Long?, hide: Boolean) {
        if (userId == null) return
        if (userId in activeUsers) pendingStates[userId] = hide
        if (hide) {
            hiddenSeats.add(userId)
            hideHint(userId)
        } else {
            hiddenSeats.remove(userId)
        }
    }

    fun getPendingState(userId: Long?): Boolean? = if (userId == null) null else pendingStates.remove(userId)

    fun release() {
        pendingStates.clear()
        hintViews.clear()
        activeUsers.clear()
        hiddenSeats.clear()
    }
}
