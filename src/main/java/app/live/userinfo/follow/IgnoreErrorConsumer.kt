package app.live.userinfo.follow

import io.reactivex.functions.Consumer

/**
 * Drops errors from the post-login follow-state refresh so a failed fetch leaves the view
 * unchanged.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Failures while refreshing the follow state are ignored.
    }
}
