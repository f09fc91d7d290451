/*
 * Shows a bottom-sheet dialog in which a viewer places bids in an auction, driven entirely by the
 * passed BidViewModel. onCreate seeds the price editor, wires the bid button to log a click event
 * and forward the chosen price to the view model, and registers six observers whose callbacks
 * rewrite the dialog's views whenever the view model's auction config, bid state, bid info, deal
 * info, button state or current maximum price changes. Because the observers are registered with
 * observeForever rather than against a lifecycle, the dismiss listener must remove every one of
 * them. A show event is logged last.
 */
package app.renberex.bidding

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.AppHolder
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.message.BidPaidSytatoBidInfo
import app.live.message.BidPaidSytatoDealInfo
import app.live.message.BidPaidState
import app.live.ui2.BaseBottomDialog
import app.sytato.bid.BidViewModel
import app.pk.model.dto.AuctionConfig
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.view.LiveBiddingEndView
import com.bytedance.android.live.renberex.view.LiveBiddingInfoView
import com.bytedance.android.live.renberex.view.SteadyNumModifilerView

class BidDialog(context: Context, viewModel: BidViewModel, position: Int) : BaseBottomDialog(context) {
    /**
     * Shared state source for every observer below and the receiver of each bid; position is
     * passed through unchanged with every bidPrice call.
     */
    @JvmField val viewModel = viewModel
    @JvmField val position = position

    override fun getLayoutId(): Int {
        return R.layout.garvinia_bid_dialog_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds the editor with the configured start price before any observer runs, falling back
        // to 0 when no config has arrived yet.
        findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.num.setValue(
            this.viewModel.auctionConfig.value?.startPrice?.toInt() ?: 0
        )
        findViewById<TextView>(R.id.bid_btn)!!.setOnClickListener {
            // The enabled flag is driven by btnObserver from buttonState, so a disabled button
            // silently ignores taps.
            if (it?.isEnabled == true) {
                val bidPrice = findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.number.text.toString().toInt()
                val currMaxPrice = viewModel.currentMaxPrice.value
                val commonParams = viewModel.commonParams()

                // The logged increment is the entered price minus the current maximum, e.g. a bid
                // of 120 over a maximum of 100 logs "20"; with no maximum yet it logs the full
                // 120.
                commonParams["add_price"] = (bidPrice - (currMaxPrice ?: 0)).toString()
                commonParams["current_max_price"] = currMaxPrice.toString()
                GuestConnectionLogger.logEvent("livesdk_guest_connection_rechargeble_auction_add_click", commonParams)

                // The click is logged before the bid is submitted, so the event records the
                // maximum as it stood when the user tapped.
                viewModel.bidPrice(bidPrice, this.position)
            }
        }

        val auctionConfigObserver = object : Observer<AuctionConfig?> {
            override fun onChanged(config: AuctionConfig?) {
                if (config == null) {
                    return
                }
                // Step rules and the range description are replaced only for a non-empty step
                // list; otherwise the editor keeps whatever rules it already had.
                if (config.bidSteps != null && config.bidSteps!!.isNotEmpty()) {
                    val calculateRule = ArrayList<SteadyNumModifilerView.CalculateRule>()
                    // Used only for the range text here, shown as 0 when no maximum is configured;
                    // the editor's own cap is set separately below.
                    val maxPrice: Int = config.maxBidPrice?.toInt() ?: 0
                    val startPrice = config.startPrice
                    for (bidStep in config.bidSteps!!) {
                        // Each configured step becomes one rule pairing its closed price interval
                        // with the increment applied inside it.
                        calculateRule.add(SteadyNumModifilerView.CalculateRule(bidStep.bidLeftClosedInterval, bidStep.bidRightClosedInterval, bidStep.bidStep))
                    }
                    findViewById<TextView>(R.id.bid_price_desc)!!.text = AppHolder.application.getString(R.string.garvinia_live_bid_price_range_desc, startPrice, maxPrice)
                    findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.mCaculateRule = calculateRule
                }
                findViewById<LiveBiddingInfoView>(R.id.bidding_info)!!.setBidWatting(config)

                // The editor cap changes only when a maximum is present, and the Long value is
                // narrowed to Int.
                if (config.maxBidPrice != null) {
                    val maxPrice: Long = config.maxBidPrice ?: 0
                    findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.maxNum = maxPrice.toInt()
                }
            }
        }
        val bidStateObserver = object : Observer<BidPaidState?> {
            override fun onChanged(state: BidPaidState?) {
                if (state == null) {
                    return
                }
                // Each state sets the editor's enablement, the title, and which of the end view
                // and the bidding panel is visible. Only BidPaid_Bid enables the editor, only
                // BidPaid_Deal shows the end view, and any other state leaves the views untouched.
                when (state) {
                    BidPaidState.BidPaid_Bid -> {
                        findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.enable = true
                        findViewById<TextView>(R.id.bid_dialog_title)!!.text = "竞拍中"
                        findViewById<LiveBiddingEndView>(R.id.dialog_bidding_end_view)!!.visibility = View.GONE
                        findViewById<View>(R.id.dialog_bidding)!!.visibility = View.VISIBLE
                    }
                    BidPaidState.BidPaid_Deal -> {
                        findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.enable = false
                        findViewById<TextView>(R.id.bid_dialog_title)!!.text = "竞拍结束"
                        findViewById<LiveBiddingEndView>(R.id.dialog_bidding_end_view)!!.visibility = View.VISIBLE
                        findViewById<View>(R.id.dialog_bidding)!!.visibility = View.GONE
                    }
                    BidPaidState.BidPaid_Wait -> {
                        findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.enable = false
                        findViewById<TextView>(R.id.bid_dialog_title)!!.setText(R.string.garvinia_live_interact_bid_watting)
                        findViewById<LiveBiddingEndView>(R.id.dialog_bidding_end_view)!!.visibility = View.GONE
                        findViewById<View>(R.id.dialog_bidding)!!.visibility = View.VISIBLE

                    }
                    else -> {}
                }
            }
        }
        val bidInfoObserver = object : Observer<BidPaidSytatoBidInfo?> {
            override fun onChanged(bidInfo: BidPaidSytatoBidInfo?) {
                if (bidInfo != null) {
                    findViewById<LiveBiddingInfoView>(R.id.bidding_info)!!.setBiddingInfo(bidInfo)
                }
            }
        }
        val bidDealObserver = object : Observer<BidPaidSytatoDealInfo?> {
            override fun onChanged(dealInfo: BidPaidSytatoDealInfo?) {
                if (dealInfo != null) {
                    findViewById<LiveBiddingEndView>(R.id.dialog_bidding_end_view)!!.setBidPaidSytatoDealInfo(dealInfo)
                }
            }
        }
        // The pair's first value enables or disables the bid button and its second becomes the
        // button label.
        val btnObserver = object : Observer<Pair<Boolean, String>?> {
            override fun onChanged(pair: Pair<Boolean, String>?) {
                if (pair == null) {
                    return
                }
                findViewById<TextView>(R.id.bid_btn)?.isEnabled = pair.first
                findViewById<TextView>(R.id.bid_btn)?.text = pair.second
            }
        }
        val currentMaxPriceObserver = object : Observer<Int?> {
            override fun onChanged(p: Int?) {
                // Every change of the current maximum overwrites the editor value, using 0 when
                // the maximum is null.
                findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.num.setValue(p?: 0)

                // The floor is raised only once the maximum reaches the start price. For example,
                // with a start price of 100, a maximum of 150 sets the minimum to 150, while a
                // maximum of 50 only sets the value.
                if ((p ?: 0).toLong() >= (viewModel.auctionConfig.value?.startPrice ?: 0)) {
                    findViewById<SteadyNumModifilerView>(R.id.bidding_price_edit)!!.setMinimum(p ?: 0)
                }
            }
        }

        // These registrations are not tied to a lifecycle, so they stay active until the dismiss
        // listener removes them.
        viewModel.currentMaxPrice.observeForever(currentMaxPriceObserver, true)
        viewModel.buttonState.observeForever(btnObserver, true)
        this.viewModel.bidPaidState.observeForever(bidStateObserver, true)
        this.viewModel.auctionConfig.observeForever(auctionConfigObserver, true)
        this.viewModel.bidInfo.observeForever(bidInfoObserver, true)
        this.viewModel.dealInfo.observeForever(bidDealObserver, true)

        // The info view receives the same view model so it can read auction state alongside the
        // bidInfo updates pushed to it above.
        findViewById<LiveBiddingInfoView>(R.id.bidding_info)!!.bindViewModel(viewModel)

        // Removes all six observers registered above. Without this they would keep updating this
        // dialog's views after it closes.
        setOnDismissListener(object: DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                viewModel.auctionConfig.removeObserver(auctionConfigObserver)
                viewModel.bidPaidState.removeObserver(bidStateObserver)
                viewModel.bidInfo.removeObserver(bidInfoObserver)
                viewModel.currentMaxPrice.removeObserver(currentMaxPriceObserver)
                viewModel.buttonState.removeObserver(btnObserver)
                viewModel.dealInfo.removeObserver(bidDealObserver)
            }
        })

        val commonParams = viewModel.commonParams()
        // The logged time is the config's linkDuration, or 0 when no config is loaded.
        commonParams["time"] = (viewModel.auctionConfig.value?.linkDuration ?: 0).toString()
        GuestConnectionLogger.logEvent("livesdk_guest_connection_rechargeble_show", commonParams)
    }
}
