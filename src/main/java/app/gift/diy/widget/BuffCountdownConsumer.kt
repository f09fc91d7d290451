/*
 * Counts ticks and plays the animator until a limit, then disposes the owner's sweepDisposables
 * entry for this buff panel's id.
 */
package app.gift.diy.widget

import android.animation.ObjectAnimator
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftBuffWidget
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class BuffCountdownConsumer(private val widget: LiveGiftBuffWidget.BuffViewHolder, private var counter: Ref.IntRef, private val animator: ObjectAnimator) : Consumer<Long> {

    /**
     * 每次计数加一，超过 2 次后取消该礼物的订阅，否则播放动画
     */
    override fun accept(t: Long?) {
        // The counter is a shared reference; starting from 0, ticks one and two play the animator
        // and tick three disposes.
        counter.element++
        if (counter.element > 2) {
            widget.owner.sweepDisposables[widget.mBuffPanel.id]?.dispose()
            return
        }
        animator.start()
    }

}
