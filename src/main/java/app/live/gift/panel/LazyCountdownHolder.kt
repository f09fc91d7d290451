/*
 * Defers inflating a countdown view from a ViewStub until it is first asked to be visible, and
 * keeps the text, start time, duration and finish callback in fields until then. setBusinessText
 * and startCountdown record their input and set visible, and write straight to the view once it is
 * inflated. setVisibility(VISIBLE) inflates the stub and replays the cached values, and
 * stopCountdown drops the callback so a later inflation starts nothing.
 */
package app.live.gift.panel

import android.view.View
import android.view.ViewStub
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftCountDownTextView

class LazyCountdownHolder(
    val stub: ViewStub?,
) {
    var inflated = false
    var countDownView: GiftCountDownTextView? = null

    var text: String = ""
    var startTime = 0L
    var duration = 0L
    var onFinish: (() -> Unit)? = null
    var visible = false

    fun setVisibility(visibility: Int) {
        if (inflated) {
            countDownView?.visibility = visibility
        } else if (visibility == View.VISIBLE) {
            val inflated = stub?.inflate()
            if (inflated is GiftCountDownTextView) {
                countDownView = inflated
            }

            // The holder counts as inflated even when the stub is null or yields another view
            // type, so later calls then only reach a null countDownView.
            this.inflated = true

            countDownView?.let {
                if (visible) {
                    it.setText(text)
                    // The countdown is replayed only while a callback is cached, so after
                    // stopCountdown clears it only the text is restored.
                    onFinish?.let { when2 ->
                        it.startCountDownMillis(startTime, duration, when2)
                    }
                }
            }
        }
    }

    fun setBusinessText(businessText: String?) {
        text = businessText ?: ""
        visible = true
        if (inflated) {
            countDownView?.text = text
        }
    }

    fun startCountdown(startTime: Long, duration: Long, onFinish: () -> Unit): Boolean {
        this.startTime = startTime
        this.duration = duration
        this.onFinish = onFinish
        visible = true
        return if (inflated) {
            countDownView?.startCountDownMillis(startTime, duration, onFinish) ?: false
        } else {
            startTime - System.currentTimeMillis() - duration > 0
        }
    }

    fun stopCountdown() {
        onFinish = null
        if (inflated) {
            countDownView?.stopCountDown()
        }
    }
}
