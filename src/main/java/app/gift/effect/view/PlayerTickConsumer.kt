/*
 * Treats every emitted tick as a stop signal for the presenter's listener, ignoring its value.
 */
package app.gift.effect.view

import io.reactivex.functions.Consumer

internal class PlayerTickConsumer(
    private val presenter: BefGiftView
) : Consumer<Long?> {

    override fun accept(tick: Long?) {
        presenter.playerActionListener?.onStop()
    }

}
