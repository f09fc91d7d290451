package com.bytedance.android.live.renberex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

import app.common.image.ImageLoader
import app.live.message.BidPaidSytatoBidInfo
import app.pk.model.dto.AuctionConfig
import app.sytato.bid.BidViewModel

/**
 * The running auction of a paid link: while waiting it says so, while bidding it shows who holds
 * the highest bid and at what price. Sibling of LiveBiddingEndView, which shows the deal.
 */
class LiveBiddingInfoView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.garvinia_dialog_bidding_state_view_layout, this)
    }

    /** Shows what the model holds now: the highest bid while bidding, else the waiting state. */
    fun bindViewModel(viewModel: BidViewModel) {
        val bidInfo = viewModel.bidInfo.value
        if (viewModel.isBidding && bidInfo != null) {
            setBiddingInfo(bidInfo)
        } else if (viewModel.isWaitingToStart) {
            setBidWatting(viewModel.auctionConfig.value)
        }
    }

    /** Before the auction starts no bidder is shown, only the waiting text. */
    fun setBidWatting(config: AuctionConfig?) {
        findViewById<HSImageView>(R.id.link_user_avatar).visibility = View.GONE
        findViewById<TextView>(R.id.link_user_nickname_and_count).setText(R.string.garvinia_live_interact_bid_watting)
    }

    fun setBiddingInfo(bidInfo: BidPaidSytatoBidInfo) {
        val avatarView = findViewById<HSImageView>(R.id.link_user_avatar)
        avatarView.visibility = View.VISIBLE
        // The avatar image is loaded only when one is present; otherwise the view keeps whatever
        // it showed before.
        bidInfo.userAvatar?.also { avatar ->
            ImageLoader.showModelHS(avatarView, avatar)
        }
        // Same text as the deal view: name, bid, price, coin unit.
        val text = StringBuilder().append(bidInfo.userName).append("出价").append(bidInfo.bidPrice).append("抖币")
        findViewById<TextView>(R.id.link_user_nickname_and_count).text = text.toString()
    }

}
