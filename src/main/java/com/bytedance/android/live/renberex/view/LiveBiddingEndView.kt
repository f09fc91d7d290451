/*
 * Inflates a bidding result layout into this ConstraintLayout. setBidPaidSytatoDealInfo then fills
 * in the winner's avatar and a one-line summary from a deal info object.
 */
package com.bytedance.android.live.renberex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

import app.common.image.ImageLoader
import app.live.message.BidPaidSytatoDealInfo

class LiveBiddingEndView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.garvinia_dialog_bidding_linking_layout, this)
    }


    fun setBidPaidSytatoDealInfo(dealInfo: BidPaidSytatoDealInfo) {
        // The avatar loads only when userAvatar is non-null, so otherwise whatever image the view
        // already shows stays.
        dealInfo.userAvatar?.also { avatar ->
            ImageLoader.showModelHS(findViewById<HSImageView>(R.id.link_user_avatar), avatar)
        }
        val tv = findViewById<TextView>(R.id.link_user_nickname_and_count)
        // Joins the user name, a fixed bid word, the win price and a currency word with no spaces.
        val text = StringBuilder().append(dealInfo.userName).append("出价").append(dealInfo.winPrice).append("抖币")
        tv.setText(text.toString())
    }

}
