/*
 * Measures how long the current user stays enlarged in the link user list, and logs enlarge start
 * and end events. The constructor registers a listener and checks the current online users. Each
 * later list change runs updateCPosition, which compares the new state with the stored flags and
 * opens or closes a timed interval based on SystemClock.elapsedRealtime. release detaches the
 * listener and reports any open interval, and list updates after that are ignored.
 */
package app.live.frequency

import android.os.SystemClock
import android.util.Log
import app.link.event.LinkLogger
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper

/**
 * 跟踪当前用户（自己）处于C位的时长，并上报放大开始/结束埋点。
 */
class CPositionDurationHelper(
    private val userCenter: LinkUserManager<LinkPlayerInfo>,
    private val isAnchor: Boolean
) {
    private var released = false
    /**
     * Start of the open enlarged interval, or 0 when no interval is open.
     */
    private var cPositionStart = 0L
    /**
     * Total of the closed intervals since the current user last joined the list.
     */
    private var accumulatedDuration = 0L
    private var timing = false
    private var selfIsCPosition = false
    private var hasCPositionUser = false

    private val userListListener = object : LinkUserManager.EmptyUserListener<LinkPlayerInfo>() {
        override fun onItemsChanged(items: MutableList<LinkPlayerInfo>?) {
            items?.let { this@CPositionDurationHelper.updateCPosition(it) }
        }
    }

    init {
        userCenter.addListener(userListListener)
        updateCPosition(userCenter.onlineUsers)
    }

    fun getDuration(): Long {
        // Example: 4000 ms already closed plus an interval that opened 1500 ms ago gives 5500.
        return if (selfIsCPosition && cPositionStart > 0L) {
            accumulatedDuration + (SystemClock.elapsedRealtime() - cPositionStart)
        } else {
            accumulatedDuration
        }
    }

    private fun updateCPosition(players: List<LinkPlayerInfo>) {
        if (released) return
        val (hasCPosition, selfIsCPos) = getSelfCPositionState(players)

        // The total resets only when the current user newly appears in the list, so each stay is
        // counted from zero.
        if (hasCPositionUser != hasCPosition) {
            if (hasCPosition) {
                accumulatedDuration = 0L
                timing = false
            }
            hasCPositionUser = hasCPosition
        }

        if (selfIsCPosition != selfIsCPos) {
            if (selfIsCPos) {
                cPositionStart = SystemClock.elapsedRealtime()
                timing = true
                LinkLogger.logMicGuestEnlargeStart(isAnchor)
            } else {
                if (cPositionStart > 0L) {
                    val duration = SystemClock.elapsedRealtime() - cPositionStart
                    accumulatedDuration += duration
                    reportDuration(duration)
                    cPositionStart = 0L
                }
                Log.i("CPositionDurationHelper", "lastLinkCPositionDuration=$accumulatedDuration")
            }
            selfIsCPosition = selfIsCPos
        }
    }

    /**
     * Returns a pair: whether the current user is in the list, and whether that entry is enlarged.
     * A non-positive user id or no match returns (false, false).
     */
    private fun getSelfCPositionState(players: List<LinkPlayerInfo>): Pair<Boolean, Boolean> {
        val currentUserId = KtvLinkHelper.getCurrentUserId()
        if (currentUserId <= 0) return Pair(false, false)
        val selfPlayer = players.firstOrNull { it.user?.id == currentUserId } ?: return Pair(false, false)
        return Pair(true, selfPlayer.enlarged)
    }

    fun release() {
        if (released) return
        Log.i("CPositionDurationHelper", "release: selfIsCPosition=$selfIsCPosition, cPositionStart=$cPositionStart")
        userCenter.removeListener(userListListener)
        released = true
        // This last interval is reported but not added to the total, so getDuration returns only
        // the closed intervals afterwards.
        if (selfIsCPosition && cPositionStart > 0L) {
            reportDuration(SystemClock.elapsedRealtime() - cPositionStart)
        }
        cPositionStart = 0L
        selfIsCPosition = false
    }

    private fun reportDuration(durationMs: Long) {
        LinkLogger.logMicGuestEnlargeOver(durationMs, true, isAnchor)
    }
}
