package app.renberex.bidding

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.common.util.doOnEnd
import app.common.util.doOnStart
import app.common.util.dpToPxInt
import app.sytato.platform.model.LinkPlayerInfo
import app.live.model3.VoiceLiveTheme
import com.bytedance.android.live.renberex.view.BraveVelCountDownView
import com.bytedance.android.live.renberex.view.PositionNameTv

/**
 * Animation controller for switching between guest name and countdown display.
 * - Each check shows the countdown and switches back to the name after five seconds
 * - With six minutes or more left, the check repeats every five minutes
 * - Otherwise the next check runs when one minute remains, after which the countdown stays
 */
class GuestCountdownAnimator(
    var nameView: PositionNameTv,
    var countdownView: BraveVelCountDownView,
    var container: ViewGroup
) {

    /**
     * Last guest accepted by updateGuest; getRemainingSeconds reads its end time, so it must be
     * set before any countdown starts.
     */
    var guestInfo: LinkPlayerInfo? = null
    /**
     * True from the start of showCountdown until showNameRunnable runs; while set,
     * scheduleNextUpdate skips starting another swap.
     */
    var animating = false
    /**
     * Main looper, so the runnables run on the UI thread and can touch the views.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Updates the container background color when the theme changes.
     */
    val themeObserver = Observer<VoiceLiveTheme> { theme ->
        if (theme != null) {
            val color = theme.colorMicBG
            // An empty or missing color leaves the current background untouched; parseColor throws
            // on a malformed value.
            if (color != null && color.isNotEmpty()) {
                val drawable = GradientDrawable()
                drawable.setColor(Color.parseColor(color))
                drawable.cornerRadius = 2.dpToPxInt().toFloat()
                container.background = drawable
            }
        }
    }

    var showNameRunnable: Runnable = object : Runnable {
        override fun run() {
            animating = false

            // Animate back: countdown slides up out of view, then name view slides up into view
            val nameAnimator = (
                ObjectAnimator.ofFloat(
                    nameView,
                    "translationY",
                    nameView.measuredHeight.toFloat(),
                    0f
                ).setDuration(300)
            ).doOnEnd {
                // The countdown is hidden only after the name has slid back in, so the slot never
                // looks empty mid-swap.
                countdownView.visibility = View.GONE
            }

            val countdownAnimator = (
                ObjectAnimator.ofFloat(
                    countdownView,
                    "translationY",
                    0f,
                    -countdownView.measuredHeight.toFloat()
                ).setDuration(300)
            ).doOnStart {
                nameView.visibility = View.VISIBLE
            }

            // Sequenced: the countdown leaves first, then the name enters.
            countdownAnimator.doOnEnd {
                nameAnimator.start()
            }
            countdownAnimator.start()
        }
    }

    var showCountdownRunnable: Runnable = object : Runnable {
        override fun run() {
            showCountdown()
        }
    }

    var scheduleRunnable: Runnable = object : Runnable {
        override fun run() {
            scheduleNextUpdate()
        }
    }

    /**
     * Update guest information and start monitoring countdown.
     */
    fun updateGuest(newGuestInfo: LinkPlayerInfo?, redBar: Boolean) {
        if (newGuestInfo == null) {
            hideContainer()
            return
        }

        // Check if guest info has actually changed (avoid unnecessary updates)
        val oldGuestInfo = guestInfo
        // Without a previous guest or either user, the info always counts as changed and the views
        // are rebuilt.
        val unchanged = if (oldGuestInfo == null || oldGuestInfo.user == null || newGuestInfo.user == null) {
            false
        } else {
            newGuestInfo.getEndTime() == oldGuestInfo.getEndTime() &&
                    newGuestInfo.user!!.id == oldGuestInfo.user!!.id &&
                    newGuestInfo.activeName == oldGuestInfo.activeName &&
                    newGuestInfo.linkState == oldGuestInfo.linkState
        }
        if (unchanged) {
            // Guest info hasn't changed meaningfully, skip update
            return
        }

        // Stop any pending callbacks and reset the views
        nameView.visibility = View.GONE
        countdownView.visibility = View.GONE
        nameView.y = 0f
        countdownView.y = 0f
        handler.removeCallbacks(scheduleRunnable)
        handler.removeCallbacks(showNameRunnable)
        handler.removeCallbacks(showCountdownRunnable)

        guestInfo = newGuestInfo

        // An end time of zero means no countdown for this guest.
        val hasRemoteTime = newGuestInfo.getEndTime() != 0L

        val hasUserName = if (redBar) {
            // The user name counts only in red-bar mode and only when nameDisplayType is 1.
            newGuestInfo.nameDisplayType == 1
        } else {
            false
        }
        val hasActiveName = newGuestInfo.activeName
            ?.isNotEmpty() == true
        val showName = hasActiveName || hasUserName
        val condition = Pair(showName, hasRemoteTime)

        if (condition == Pair(true, true)) {
            // Has both name and time: show container with countdown initially
            showContainer()
            countdownView.setOriginTime(getRemainingSeconds())
            // Shows the countdown right away and schedules the later checks.
            scheduleNextUpdate()
            nameView.bindGuest(newGuestInfo, redBar)
        } else if (condition == Pair(false, true)) {
            // Only time: show container with countdown only
            showContainer()
            nameView.bindGuest(newGuestInfo, redBar)
            countdownView.visibility = View.VISIBLE
            // With no name to alternate with, the countdown stays visible and nothing is
            // scheduled.
            countdownView.startCountDown(getRemainingSeconds())
        } else if (condition == Pair(true, false)) {
            // Only name: show container with name only
            showContainer()
            nameView.bindGuest(newGuestInfo, redBar)
            countdownView.stopCountDown()
            countdownView.visibility = View.GONE
        } else if (condition == Pair(false, false)) {
            // Neither: hide container
            hideContainer()
        }
    }

    /**
     * Get remaining seconds for the current guest.
     */
    fun getRemainingSeconds(): Int {
        val remainingSeconds = if (guestInfo != null) {
            val endTimeInSeconds = guestInfo!!.getEndTime()
            val currentTimeInSeconds = System.currentTimeMillis() / 1000
            val remainingSeconds = endTimeInSeconds - currentTimeInSeconds
            // Clamped at zero, so a past end time shows 0 instead of a negative count.
            if (remainingSeconds > 0) remainingSeconds else 0L
        } else {
            0L
        }
        // The Long fits Int for any realistic end time; e.g. end 1000s after now gives 1000.
        return remainingSeconds.toInt()
    }

    /**
     * Show countdown view with animation.
     * Note: Container visibility is already set by updateGuest() based on time/name conditions.
     */
    fun showCountdown() {
        // Animate: name view slides up out of view, then countdown slides up from bottom
        animating = true
        val countdownAnimator = (
            ObjectAnimator.ofFloat(
                countdownView,
                "translationY",
                countdownView.measuredHeight.toFloat(),
                0f
            ).setDuration(300)
        ).doOnStart {
            countdownView.visibility = View.VISIBLE
        }
        val nameAnimator = ObjectAnimator.ofFloat(
            nameView,
            "translationY",
            0f,
            -nameView.measuredHeight.toFloat()
        ).setDuration(300)
        nameAnimator.doOnEnd {
            // The countdown restarts from a fresh remaining time just before it becomes visible,
            // so it is not stale after the name phase.
            countdownView.startCountDown(getRemainingSeconds())
            // Waits 50 ms after the name has gone before sliding the countdown in.
            countdownView.postDelayed({ countdownAnimator.start() }, 50)
            nameView.visibility = View.GONE
        }

        nameAnimator.start()
    }

    /**
     * Hide the entire container.
     */
    fun hideContainer() {
        container.visibility = View.GONE
    }

    /**
     * Show the entire container.
     */
    fun showContainer() {
        container.visibility = View.VISIBLE
    }

    /**
     * Show the countdown and schedule the next countdown display or name display.
     */
    fun scheduleNextUpdate() {
        if (!animating) {
            // Whether the name is visible decides between animating the swap and simply revealing
            // the countdown.
            if (nameView.visibility == View.VISIBLE) {
                // Name is showing: animate to the countdown
                showCountdown()
            } else {
                // Name is hidden: show the countdown directly
                countdownView.visibility = View.VISIBLE
                countdownView.startCountDown(getRemainingSeconds())
            }
        }

        // Cancel any pending schedule
        handler.removeCallbacks(scheduleRunnable)
        handler.removeCallbacks(showNameRunnable)
        handler.removeCallbacks(showCountdownRunnable)

        // Read after the countdown starts, using the same clock as the display.
        val remainingSeconds = getRemainingSeconds().toLong()

        // Example: 400s left shows the countdown for five seconds, then the name, and checks again
        // at 100s left.
        if (remainingSeconds >= 360) {
            // Switch back to the name after five seconds and check again in five minutes
            handler.postDelayed(showNameRunnable, 5000)
            handler.postDelayed(scheduleRunnable, 5 * 60 * 1000L)
        } else if (remainingSeconds > 60) {
            // Check again when one minute remains
            handler.postDelayed(scheduleRunnable, (remainingSeconds - 60) * 1000)
            // If the next check is five seconds away or less, the name is not restored, so the
            // countdown does not flicker back and forth.
            if (remainingSeconds - 60 > 5) {
                handler.postDelayed(showNameRunnable, 5000)
            }
        }
    }
}
