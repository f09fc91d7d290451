package app.live.battle.callback

import io.reactivex.functions.Consumer

// Ignores errors from the join timeout timer.
internal class EmptyErrorConsumer : Consumer<Throwable?> {
    /**
     * Timer errors are dropped; the timeout is simply skipped.
     */
    override fun accept(t: Throwable?) {}

    companion object {
        val EMPTY: EmptyErrorConsumer = EmptyErrorConsumer()
    }
}
