/*
 * Passes bidding info to the presenter's start-or-stop view, but only while the view model reports
 * bidding and the value is non-null.
 */
package app.interact.audience.ui

import androidx.lifecycle.Observer
import app.sytato.bid.BidViewModel
import app.live.message.BidPaidSytatoBidInfo

class BiddingInfoObserver<T>(
    private val presenter: InteractAudienceListFragmentV2,
    private val viewModel: BidViewModel
) :
    Observer<T> {

    override fun onChanged(value: T) {
        // A non-null value of any other type throws ClassCastException here.
        val biddingInfo = value as BidPaidSytatoBidInfo?
        if (viewModel.isBidding && biddingInfo != null) {
            val view = presenter.bidStartOrStopView
            // With no view present the update is dropped, not queued.
            if (view != null) {
                view.setBiddingInfo(biddingInfo)
            }
        }
    }
}
