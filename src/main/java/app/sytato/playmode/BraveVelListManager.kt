/*
 * Tracks how long the current user may stay in a paid link as a guest, counts it down and ends the
 * paid call when time runs out. List updates reach onItemsChanged. It finds the user's own entry,
 * recomputes the remaining seconds from the expected leave time and registers with CallbackTimer.
 * onTick then subtracts each tick and pushes the new value to the TimeListeners. Both paths end in
 * handleLeave, which reports the leave, unregisters and, when shouldStart holds, calls
 * endPaidCall; the registered flag keeps at most one timer registration.
 */
package app.sytato.playmode

import app.logging.LogUtils
import app.live.player.state2.LinkPlayerState
import app.live.degrade.VoiceChatGuestContext
import app.live.sytato.report.CallbackTimer
import app.live.sytato.report.TimerCallback
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper
import live.util2.LiveUtils

class BraveVelListManager(val isHost: Boolean) :
    LinkUserManager.UserItemListener(),
    TimerCallback {
    interface TimeListener {
        fun onRemainingTimeChanged(remainingSeconds: Long)
    }

    companion object {
        /**
         * The manager held by the current VoiceChatGuestContext, or null when there is no context.
         */
        val instance: BraveVelListManager?
            get() {
                return VoiceChatGuestContext.get()?.getGuestList()
            }
    }

    /**
     * Seconds left in the paid call; set on list changes and lowered by ticks, so it can go below
     * zero when a tick is larger than what remains.
     */
    var remainingTime: Long = 0
        private set
    /**
     * Expected leave time in epoch seconds, taken from the user's own entry and kept for the leave
     * reports.
     */
    private var expectLeaveTime: Long = 0
    private val listeners = mutableListOf<TimeListener>()
    /**
     * True while this manager is added to CallbackTimer, so the callback is added only once; reset
     * wherever it is removed.
     */
    private var registered: Boolean = false
    /**
     * Only a non-host whose entry carries a nonzero expected leave time counts as a paid guest, so
     * host managers never start the countdown.
     */
    private fun isGuest(guestInfo: LinkPlayerInfo?): Boolean = !isHost &&
            guestInfo != null &&
            (guestInfo.linkedListUserInfo?.expectedLeaveTime ?: 0L) != 0L

    /**
     * True for a non-host in a link, by either the player state or the guest context; handleLeave
     * ends the paid call only then.
     */
    private fun shouldStart(): Boolean {
        return (!isHost && (LinkPlayerState.inst().isInLink
                || VoiceChatGuestContext.get()?.isGuestLinked() == true))
    }

    override fun onItemsChanged(linkInfos: MutableList<LinkPlayerInfo>) {
        // Null when the current user is not in the list, which takes the else branch and stops the
        // countdown.
        val selfGuestInfo = linkInfos.firstOrNull {
            it.user?.id == KtvLinkHelper.getCurrentUserId()
        }
        if (isGuest(selfGuestInfo)) {
            selfGuestInfo?.let {
                expectLeaveTime = it.linkedListUserInfo?.expectedLeaveTime ?: 0L // 计时用
                // A server time for the entry, used only in the leave report.
                val serverCurrentTime = BraveVelUtils.getExpectLeaveTime(it)
                // For example, an expectLeaveTime of 1000 and a local clock of 970 seconds give
                // 30; a past leave time is clamped to 0 and ends the call below.
                remainingTime = expectLeaveTime - System.currentTimeMillis() / 1000
                if (remainingTime <= 0) remainingTime = 0
                if (!registered) {
                    CallbackTimer.instance.addCallback(this)
                    registered = true
                }
                // Checked right after each list change, so an entry that has already expired ends
                // the call without waiting for a tick.
                handleLeave(fromTimer = false, serverCurrentTime = serverCurrentTime)
                LogUtils.error(
                    "garvinia_link_paid",
                    "onlineListChange selfRemainingTime=${remainingTime}s  selfExpectLeaveTime=$expectLeaveTime"
                )
            }
        } else {
            // Not a paid guest any more: the countdown stops without reporting a leave or ending
            // the call.
            if (registered) {
                CallbackTimer.instance.removeCallback(this)
                registered = false
            }
        }
    }

    override fun onTick(tickTimeSeconds: Int) {
        // A non-positive value means the countdown has already finished, so the tick is only
        // logged.
        if (remainingTime > 0) {
            // With 3 seconds left and a 5-second tick, the value becomes -2, which handleLeave
            // still treats as expired.
            remainingTime -= tickTimeSeconds
            listeners.forEach {
                it.onRemainingTimeChanged(remainingTime)
            }
            handleLeave(fromTimer = true)
        } else {
            LogUtils.error("garvinia_link_paid", "selfRemainingTime=$remainingTime invalid")
        }
    }

    private fun handleLeave(fromTimer: Boolean = false, serverCurrentTime: Long? = null) {
        // Anything below one second counts as expired; the report names the path that found it.
        if (remainingTime < 1) {
            if (fromTimer) {
                BraveVelTracker.reportLeaveFromTimer(remainingTime, expectLeaveTime)
            } else {
                BraveVelTracker.reportLeaveFromListChange(
                    remainingTime,
                    expectLeaveTime,
                    serverCurrentTime
                )
            }
            // Removed before the call ends so no further ticks arrive; a later list change with
            // time left registers again.
            CallbackTimer.instance.removeCallback(this)
            registered = false
            if (shouldStart()) {
                endPaidCall()
            }
        }
    }

    /** Listeners hear every tick of the remaining time; the panel adds one while it shows. */
    fun addTimeListener(listener: TimeListener) {
        // Adding the same listener twice keeps one entry, so it hears each tick once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeCountDownListener(listener: TimeListener) {
        listeners.remove(listener)
    }

    /**
     * Asks the guest context to update the guest permission with these fixed arguments; nothing
     * happens when there is no context.
     */
    fun endPaidCall() {
        VoiceChatGuestContext.get()?.updateGuestPermission(
            203,
            false, true
        )
    }
}
