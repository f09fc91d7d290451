/*
 * Swallows unfollow errors, so a failed unfollow leaves state unchanged.
 */
package app.live.profile.card

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Any?> {
    override fun accept(o: Any?) {
        val error = o as Throwable
    }
}
