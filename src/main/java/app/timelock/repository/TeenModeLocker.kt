package app.timelock.repository

import android.app.Activity
import android.content.Intent
import appnav.Analytics
import appnav.Analytics.DialogInfo
import app.login.monitor.ScanLoginMonitor
import app.teen.mode.TeenMode
import app.thread2.ForegroundTracker
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity

// mode: 2 为时间锁，3 为夜间锁
object TeenModeLocker {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /** Whether an open request is still waiting to be shown; the menu clears it once it opens one. */
    @JvmField
    var pendingOpen: Boolean = false

    /** Opens the lock page of type (1 leaves teen mode, 2 time lock, 3 night lock); the same as showPage. */
    fun open(type: Int, activity: Activity?) {
        showPage(type, activity)
    }

    /**
     * Cleared once a lock is requested outside teen mode and set again by the next request in teen
     * mode; while cleared, finishCalculator is a no-op.
     */
    private var teenModeAllowed: Boolean = true
    private var lockMode: Int = -1

    var isLockShowing: Boolean = false
        private set

    /** The lock page has closed (its activity is destroyed): later lock requests may show it again. */
    fun onLockPageClosed() {
        isLockShowing = false
        lockMode = -1
    }

    /**
     * Closes the lock page only when it is the current foreground activity; a lock page lower in
     * the stack is left open.
     */
    fun finishCalculator() {
        if (!teenModeAllowed) {
            return
        }
        if (!isLockShowing) {
            return
        }
        val activity = ForegroundTracker.getCurrentActivity()
        if (activity is TimeLockCalculatorActivity) {
            activity.finish()
        }
    }

    /**
     * Outside teen mode nothing is shown and finishCalculator calls are disabled until a request
     * arrives in teen mode.
     */
    fun showPage(mode: Int, activity: Activity?) {
        if (!TeenMode.isTeenMode()) {
            Logger.e("TeenModeLocker", "error: in general mode")
            teenModeAllowed = false
            return
        }
        teenModeAllowed = true
        // A night lock may replace a showing time lock; any other request while a lock is showing
        // is dropped, including a repeat of the same mode.
        if (isLockShowing) {
            if (lockMode == 2
                && mode == 3) {
                Logger.d("TeenModeLocker", "dismiss")
                finishCalculator()
            } else {
                return
            }
        }
        // With a null activity nothing is shown or reported, and the showing flags keep their old
        // values.
        activity?.let {
            Logger.d("TeenModeLocker", "show new page: $mode")
            when (mode) {
                2 -> ScanLoginMonitor.reportLockStage("teen_time_lock", "waiting_to_show")
                3 -> ScanLoginMonitor.reportLockStage("teen_night_lock", "waiting_to_show")
            }
            Analytics.show(ShowPageCallback(it, mode))
        }
    }

    /**
     * Runs when Analytics decides the lock may be shown, so the showing flags are set only at that
     * point, not when the request is queued.
     */
    class ShowPageCallback(private val activity: Activity,
                           private val mode: Int)
        : Analytics.LooperMonitorHost {
        override fun startCalculator() {
            when (mode) {
                2 -> ScanLoginMonitor.reportLockStage("teen_time_lock", "should_show")
                3 -> ScanLoginMonitor.reportLockStage("teen_night_lock", "should_show")
            }
            // Set before startActivity, so a showPage call arriving meanwhile already sees the
            // lock as showing.
            isLockShowing = true
            lockMode = mode
            Logger.d("TeenModeLocker", "set params: $isLockShowing, $lockMode")
            val intent = Intent(activity, TimeLockCalculatorActivity::class.java).apply {
                putExtra("calculator_mode", mode)
            }
            activity.startActivity(intent)
        }

        override fun getDialogTag(): DialogInfo? {
            return DialogInfo.TEEN_TIME_LOCK_DIALOG_TAG
        }

        override fun getDialog(): DialogInfo? {
            return null
        }
    }
}
