/*
 * Swallows any error from the unfollow stream with no toast and no state change.
 */
package app.live.profile.follow

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
    }
}
