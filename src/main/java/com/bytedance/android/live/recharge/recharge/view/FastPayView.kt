/*
 * Custom FrameLayout for the quick-recharge row. Its onOtherPayClick pays for the current deal
 * with the other payment method through RechargeViewModel.payDiamondOrder. Callers must set
 * mActivity and mChargeDeal first, and should also set mViewModel, mRoomId and the page, scene and
 * reason strings, because the click reads all of them when it runs. Null strings are sent as empty
 * strings.
 */
package com.bytedance.android.live.recharge.recharge.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.recharge.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.recharge.util.RechargeEntranceUtils
import recharge.viewmodel2.RechargeViewModel
import app.live.recharge2.ChargeDeal
import app.live.stats.EventTracker
import live.search.params.EventParams

/**
 * 快捷充值控件
 */
class FastPayView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {
  var mFastMsg: TextView? = null
  var mFastOtherPayHint: TextView? = null //快捷充值另一种支付方式文案
  var mFastOtherPayArrow: ImageView? = null //快捷充值另一种支付方式箭头
  var mChargeDeal: ChargeDeal? = null
  var mActivity: Activity? = null
  var mRoomId: Long = 0
  var mViewModel: RechargeViewModel? = null
  var mRequestPage: String? = ""
  var mChargeScene: String? = ""
  var mChargeReason: String? = null
  /**
   * The setter only assigns the map, and the same map object is later passed to payDiamondOrder.
   */
  var mExtraData: HashMap<String, String> = HashMap()
    set(value) {
      field = value
    }

  init {
    inflate(context, R.layout.garvinia_recharge_fastpay_layout, this).run {
      mFastMsg = findViewById(R.id.fastpay_msg)
      mFastOtherPayHint = findViewById(R.id.fastpay_other_pay)
      mFastOtherPayArrow = findViewById(R.id.fastpay_other_pay_arrow)
    }
  }

  /**
   * 使用其他支付方式为当前档位发起支付
   */
  fun onOtherPayClick() {
    // If either value is null the method does nothing, and the click is not logged. If only
    // mViewModel is null, no order is placed but the log is still sent.
    if (mActivity != null && mChargeDeal != null) {
      if (mChargeDeal!!.isCustomizedDiamond) {
        // A custom deal is rebuilt from the tier whose range contains its price. With no matching
        // tier no order is placed, but the click is still logged.
        var customDeal = RechargeEntranceUtils.findRangeContaining(
          mViewModel?.customDiamondListLiveData?.value,
          mChargeDeal!!.price.toLong()
        )
        if (customDeal != null) {
          customDeal.customPrice = mChargeDeal!!.price
          customDeal.price = mChargeDeal!!.price
          // Diamonds are the tier's ratio times the price, truncated by toInt. For example, a
          // ratio of 0.5 and a price of 101 give 50.5, which becomes 50.
          customDeal.diamondCount = (customDeal.diamondRatio * mChargeDeal!!.price).toInt()
          // The total adds the tier's reward diamonds to the diamond count just computed.
          customDeal.totalDiamond =
            customDeal.diamondCount + customDeal.rewardDiamondCount
          // dealId passes on the selected deal's id, since customDeal is a different object.
          mViewModel?.payDiamondOrder(
            mActivity!!,
            mRoomId,
            mRequestPage ?: "",
            mChargeScene ?: "",
            customDeal,
            mChargeReason ?: "",
            mExtraData,
            dealId = mChargeDeal!!.id
          )
        }
      } else {
        // A fixed deal is paid as it is, with no separate dealId.
        mViewModel?.payDiamondOrder(
          mActivity!!,
          mRoomId,
          mRequestPage ?: "",
          mChargeScene ?: "",
          mChargeDeal!!,
          mChargeReason ?: "",
          mExtraData
        )
      }

      //上报其他支付方式点击
      EventTracker.getInstance().sendLog(
        "livesdk_rd_fast_pay_other_click",
        mViewModel?.extraParams ?: HashMap<String, String>(),
        Room::class.java,
        EventParams::class.java
      )
    }
  }
}
