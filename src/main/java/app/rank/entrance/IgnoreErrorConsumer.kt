/*
 * Swallows every stream error, so a failed fetch is silently dropped.
 */
package app.rank.entrance

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {}
}
