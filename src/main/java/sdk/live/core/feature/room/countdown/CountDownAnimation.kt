package sdk.live.core.feature.room.countdown

import android.os.CountDownTimer
import com.bytedance.android.livesdk.chatroom.widget.CountDownView

/**
 * Runs a CountDownView's countdown: for totalTime milliseconds, one number per interval, the view's
 * big number shows how many intervals are left (4, 3, 2, 1 for 4000 ms by 1000 ms) and replays the
 * view's count-down animation; when the time is up the view's listener hears onFinish.
 */
class CountDownAnimation(
    private val view: CountDownView,
    private val totalTime: Int,
    private val interval: Long
) {

    fun start() {
        object : CountDownTimer(totalTime.toLong(), interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up, so the first tick shows the full count and the last one shows 1.
                val left = (millisUntilFinished + interval - 1) / interval
                view.countDownTextView?.let {
                    it.text = left.toString()
                    view.countDownAnimation?.let { animation -> it.startAnimation(animation) }
                }
            }

            override fun onFinish() {
                view.countDownListener?.onFinish()
            }
        }.start()
    }
}
