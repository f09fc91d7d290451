/*
 * Each incoming value replays the thank animation, if the component's current view is a
 * DiggThankView, then maps to a one-shot 1450 ms timer.
 */
package app.chat.likes

import digg.widget.DiggWidgetComponent
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class DelayedTimerFunction<T, R> : Function<Long, Observable<Long>> {

    companion object {
        /**
         * One shared instance serves every caller, since the function holds no state of its own.
         */
        @JvmField
        val instance = DelayedTimerFunction<Any?, Any?>()
    }

    override fun apply(it: Long): Observable<Long> {
        val component = DiggWidgetComponent.getInstance()
        val view = component?.thankAnimationController?.value
        (view as? DiggThankView)?.replayThankAnimation()
        return Observable.timer(1450L, TimeUnit.MILLISECONDS)
    }
}
