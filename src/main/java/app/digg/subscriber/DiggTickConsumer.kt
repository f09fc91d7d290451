/*
 * On each tick, lowers pendingCount by one and then shows another digg only if loadDiggBitmap
 * returns a bitmap; the decrement happens either way.
 */
package app.digg.subscriber

import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Consumer

class DiggTickConsumer(private val state: DiggWidget.DiggAnimationController) : Consumer<Long> {
    override fun accept(tick: Long) {
        state.pendingCount--
        state.widget.loadDiggBitmap()?.let { base ->
            state.showOtherDigg(base)
        }
    }

}
