/*
 * Drives a countdown dialog from a stream of ticks: each tick shows the current count, replays the
 * animation on the countdown text and lowers the count by one. The tick that sees zero or less
 * disposes the countdown subscription, runs the dialog's callback and dismisses it.
 */
package app.live.interaction

import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Updates the countdown text of the dialog on each value and dismisses the dialog
 * once the count has run out.
 */
class CountdownConsumer<T>(@JvmField val dialog: CountdownDialog, @JvmField val animation: Animation) : Consumer<T> {

    override fun accept(t: T?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 43220).isSupported) {
            CountdownDialog.getCountdownTextView(dialog).text = dialog.currentCount.toString()
            animation.reset()
            CountdownDialog.getCountdownTextView(dialog).startAnimation(animation)

            if (dialog.currentCount.toInt() <= 0) {
                dialog.countdownDisposable?.dispose()
                dialog.onCountDown.invoke()
                dialog.dismiss()
            }
            // The count drops after the check, so a start of 3 shows 3, 2, 1, 0, and the tick
            // showing 0 ends the dialog.
            dialog.currentCount--
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
