/*
 * Passes a failed word-list load to the presenter's view through onLoadWordsError.
 */
package app.live.telnotro

import io.reactivex.functions.Consumer

class LoadWordsErrorConsumer(private val presenter: TelnoTroPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.view.onLoadWordsError(throwable)
    }

}
