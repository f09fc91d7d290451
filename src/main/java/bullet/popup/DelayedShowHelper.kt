/*
 * Holds the activity, the parent view, the view waiting to be shown and the timer pair that
 * DelayedShowTask clears when it fires.
 */
package bullet.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.util.Timer
import java.util.TimerTask

class DelayedShowHelper(internal var activity: Activity, internal var parentView: ViewGroup) {
    internal var view: View? = null
    internal var timer: Timer? = null
    internal var timerTask: TimerTask? = null
    private var delayMillis: Long = 500L

    /**
     * Cancels the task before its timer. The references stay set; only DelayedShowTask nulls them.
     */
    fun cancelTimers() {
        timerTask?.cancel()
        timer?.cancel()
    }
}
