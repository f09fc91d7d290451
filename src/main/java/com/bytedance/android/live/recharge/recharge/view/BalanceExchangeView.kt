/*
 * Custom FrameLayout that shows the balance-exchange row in the recharge panel. It inflates its
 * layout once, shows the exchangeable amount with a selected or unselected icon, and can show a
 * deduction tip under the custom-amount tier. The view holds no selected state of its own:
 * updateView and selectStatus both read RECHARGE_SELECT_COMBINE_PAY, so the icon shows whatever
 * that setting held when updateView last ran. Clicks on the hint and select icons go to
 * BalanceExplainListener and BalanceSelectListener, which are both built with this view.
 */
package com.bytedance.android.live.recharge.recharge.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.recharge.R
import app.common.util.ScreenUtils2
import app.live.recharge.ChargeFormatter
import app.recharge.exchange4.BalanceExplainListener
import app.recharge.exchange4.BalanceSelectListener
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect

/**
 * 平台币兑换控件
 */
class BalanceExchangeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  var mBalanceExchangeLayout: View? = null //平台币兑换控件背景
  var mBalanceExchangeText: TextView? = null //平台币兑换文案
  var mBalanceExchangeHintIcon: ImageView? = null //平台币兑换提示图标
  var mBalanceExchangeSelectIcon: ImageView? = null //平台币兑换选中图标
  var mCustomBalanceExchangeTip: TextView? = null //自定义档位扣除平台币的提示文案
  var mRequestPage: String? = ""
  var mChargeReason: String? = ""

  var mExchangeTipDialog: Dialog? = null //平台币兑换提示dialog
  var mOnSelectListener: OnSelectListener? = null //平台币兑换选中状态监听

  /**
   * Views are looked up right after inflating into this layout, so a field stays null only if the
   * layout has no view with that id.
   */
  init {
    inflate(context,
      R.layout.garvinia_recharge_balance_exchange_layout,
      this).run {
      mBalanceExchangeText = findViewById(R.id.balance_exchange_text)
      mBalanceExchangeHintIcon = findViewById(R.id.balance_exchange_hint_icon)
      mBalanceExchangeSelectIcon = findViewById(R.id.balance_exchange_select_icon)
      mBalanceExchangeLayout = findViewById(R.id.balance_exchange_layout)
      mCustomBalanceExchangeTip = findViewById(R.id.custom_balance_exchange_tip)
    }

    // The listeners are attached after the lookups above; if an icon is not found, ?. skips its
    // listener and that click does nothing.
    mBalanceExchangeHintIcon?.setOnClickListener(BalanceExplainListener(this))
    mBalanceExchangeSelectIcon?.setOnClickListener(BalanceSelectListener(this))
  }

  /**
   * 更新平台币兑换控件
   */
  fun updateView(exchangePlatformCoin: Int, source: String) {
    // The amount is passed through ChargeFormatter.formatDefaultPrice before it is put into the
    // hint string.
    mBalanceExchangeText?.text = ScreenUtils2.getFormattedString(
      R.string.garvinia_recharge_balance_exchange_hint,
      ChargeFormatter.formatDefaultPrice(exchangePlatformCoin)
    )

    // The setting is read on every call instead of being cached, so calling updateView again after
    // the setting changes refreshes the icon.
    val isSelect = LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.value
    mBalanceExchangeSelectIcon?.setImageResource(if (isSelect) R.drawable.garvinia_recharge_balance_exchange_select else R.drawable.garvinia_recharge_balance_exchange_unselect)

    //自定义档位使用灰色背景
    when (source) {
      "custom_recharge" -> {
        // Only custom_recharge changes the background. Other sources keep the layout's own
        // background, and a later call with another source does not undo the grey.
        mBalanceExchangeLayout?.setBackgroundColor(resources.getColor(R.color.garvinia_custom_recahrge_bg_grey))
      }
    }
  }

  /**
   * Shows, under the custom-amount row, how much of the balance can be deducted (rebateLimit) and
   * the gift amount, both in hundredths.
   */
  fun setCustomBalanceExchangeTip(rebateLimit: Int, giftAmount: Int) {
    // The tip is made visible on every call, and nothing in this view hides it again.
    mCustomBalanceExchangeTip?.visibility = View.VISIBLE
    mCustomBalanceExchangeTip?.text = ScreenUtils2.getFormattedString(
      R.string.garvinia_custom_balance_exchange_tip,
      ChargeFormatter.formatDefaultPrice(rebateLimit),
      ChargeFormatter.formatDefaultPrice(giftAmount)
    )
  }

  /**
   * 获取平台币兑换的选中状态
   */
  val selectStatus: Boolean
    get() = LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.value

  /**
   * set平台币兑换变更监听
   */
  fun setOnSelectListener(listener: OnSelectListener) {
    this.mOnSelectListener = listener
  }

  /**
   * 平台币兑换变更监听
   */
  interface OnSelectListener {
    fun onSelected(isSelected: Boolean)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
