/*
 * Ignores the tick value and lets a tick through only while the controller's pendingCount is above
 * zero.
 */
package app.digg.subscriber

import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Predicate

class PositiveCountPredicate(private val state: DiggWidget.DiggAnimationController) : Predicate<Long> {
    override fun test(t: Long): Boolean {
        return state.pendingCount > 0
    }

}
