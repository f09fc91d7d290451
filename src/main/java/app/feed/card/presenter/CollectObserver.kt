package app.feed.card.presenter

import androidx.lifecycle.Observer

/** Shows the card's collected state on its collect button. */
class CollectObserver(private val presenter: CollectPresenter) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        presenter.showCollected(value)
    }
}
