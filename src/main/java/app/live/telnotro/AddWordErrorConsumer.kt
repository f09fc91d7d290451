/*
 * Passes every error it receives to the presenter's view through onRemoveWordError.
 */
package app.live.telnotro

import io.reactivex.functions.Consumer

class AddWordErrorConsumer(private val presenter: TelnoTroPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.view.onRemoveWordError(t)
    }
}
