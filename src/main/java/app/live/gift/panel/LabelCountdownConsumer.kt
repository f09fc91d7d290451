/*
 * Counts the shared remaining value down by 1000 on each tick and refreshes the label; the first
 * tick that finds it at zero or below refreshes once more, runs the stop action and disposes the
 * timer.
 */
package app.live.gift.panel

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftLabelTextView
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class LabelCountdownConsumer<T>(
    private val label: GiftLabelTextView,
    private val remaining: Ref.LongRef
) : Consumer<Long> {
    override fun accept(tick: Long) {
        if (remaining.element <= 0) {
            GiftLabelTextView.updateLabel(label, remaining.element)
            label.stopAction?.invoke()
            label.timerDisposable?.dispose()
        } else {
            remaining.element -= 1000
            GiftLabelTextView.updateLabel(label, remaining.element)
        }
    }
}
