/*
 * Bridges a timer stream to the countdown view. Each emitted string is written to the view. While
 * the counter is positive it is decremented; at zero or below the view's stop action runs and its
 * timer subscription is disposed.
 */
package app.live.gift.panel

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftCountDownTextView
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * 每次文本更新时，递减计数并更新倒计时视图；计数归零时执行 stopAction 并停止计时。
 *
 * @param countDownView  目标 GiftCountDownTextView
 * @param counter         可变计数引用
 */
internal class CountdownConsumer(
    private val countDownView: GiftCountDownTextView,
    private val counter: Ref.IntRef
) : Consumer<String> {
    override fun accept(text: String?) {
        // Example: with the counter at 1, one tick lowers it to 0 and the next tick takes this
        // branch. The text is set before stopping, so the last value still shows.
        if (counter.element <= 0) {
            countDownView.text = text
            countDownView.stopAction?.invoke()
            countDownView.timerDisposable?.dispose()
        } else {
            counter.element = counter.element - 1
            countDownView.text = text
        }
    }
}
