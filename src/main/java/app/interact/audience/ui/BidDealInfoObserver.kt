/*
 * Passes deal info to the presenter's bid-finish view, but only while the view model reports
 * linking and the value is non-null.
 */
package app.interact.audience.ui

import androidx.lifecycle.Observer
import app.sytato.bid.BidViewModel
import app.live.message.BidPaidSytatoDealInfo

class BidDealInfoObserver<T>(
    private val presenter: InteractAudienceListFragmentV2,
    private val viewModel: BidViewModel
) :
    Observer<T> {

    override fun onChanged(value: T) {
        // A non-null value of any other type throws ClassCastException here.
        val dealInfo = value as BidPaidSytatoDealInfo?
        if (viewModel.isLinking && dealInfo != null) {
            val view = presenter.bidFinishView
            // With no view present the update is dropped, not queued.
            if (view != null) {
                view.setBidPaidSytatoDealInfo(dealInfo)
            }
        }
    }
}
