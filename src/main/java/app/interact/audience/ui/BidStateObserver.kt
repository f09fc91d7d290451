/*
 * Refreshes the presenter on any observed bid-state change, ignoring the value itself, and updates
 * view state before the title.
 */
package app.interact.audience.ui

import androidx.lifecycle.Observer
import app.sytato.bid.BidViewModel

class BidStateObserver<T>(
    private val presenter: InteractAudienceListFragmentV2,
    private val viewModel: BidViewModel
) : Observer<T> {

    override fun onChanged(value: T) {
        presenter.updateBidViewState(viewModel)
        presenter.updateTitle(viewModel)
    }
}
