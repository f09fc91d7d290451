/*
 * Dismisses the tip's popup whenever the timer emits, ignoring the value.
 */
package app.live.interact.guest.match

import io.reactivex.functions.Consumer

class TipDismissConsumer<T>(private val tip: InteractTipBehavior) : Consumer<Long> {
    override fun accept(t: Long) {
        tip.dismissPopup()
    }
}
