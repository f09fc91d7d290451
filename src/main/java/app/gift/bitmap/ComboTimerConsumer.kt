package app.gift.bitmap

import io.reactivex.functions.Consumer

/**
 * Posts [AnimatorStarter] on the view when the combo timer fires.
 */
internal class ComboTimerConsumer(
    private val listener: ComboAnimationListener,
) : Consumer<Long> {
    /**
     * Posts to the view's message queue, so the starter runs on a later main-thread pass after the
     * timer fires.
     */
    override fun accept(timer: Long) {
        listener.view.post(AnimatorStarter(listener))
    }
}
