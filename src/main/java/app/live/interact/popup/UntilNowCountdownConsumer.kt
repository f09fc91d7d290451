/*
 * Rx consumer that ignores the emitted value and clears the owner's background play tip.
 */
package app.live.interact.popup

import io.reactivex.functions.Consumer

class UntilNowCountdownConsumer<T : Any>(private val owner: ToolbarMorePresenter) : Consumer<Long> {
    override fun accept(t: Long) {
        owner.clearBackgroundPlayTip()
    }
}
