package app.live.bridge

import io.reactivex.functions.Consumer

/**
 * Runs when the delay after the fragment's view was made is over: a page still shown then is told
 * it is visible, so a page that missed the earlier visibility events gets one.
 */
class LoadTimerConsumer(private val fragment: LiveLynxFragment) : Consumer<Long> {
    override fun accept(t: Long) {
        if (fragment.isResumed) {
            fragment.sendVisibilityChange(true)
        }
    }
}
