package app.feed.card.presenter

import androidx.lifecycle.Observer

/** Lets the collect button take clicks only while no collect request runs. */
class StateObserver(private val presenter: CollectPresenter) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        presenter.setCollectEnabled(value)
    }
}
