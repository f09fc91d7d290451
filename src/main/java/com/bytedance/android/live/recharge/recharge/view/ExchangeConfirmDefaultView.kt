/*
 * FrameLayout that inflates the select row of the exchange-confirm dialog and sends clicks on its
 * select icon to ExchangeSelectListener, which is built with this view.
 */
package com.bytedance.android.live.recharge.recharge.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.android.live.recharge.R
import app.recharge.exchange4.ExchangeSelectListener

/**
 * 余额兑换确认弹窗
 */
class ExchangeConfirmDefaultView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {
  var mSelectIcon: ImageView? = null
  /**
   * Starts unselected. Nothing in this class changes it, so its value is whatever the click
   * listener writes.
   */
  var mSelect = false
  var mOnSelectClickListner: OnSelectClickListener? = null

  init {
    inflate(context, R.layout.garvinia_dialog_exchange_confirm_default_select_layout, this).run {
      mSelectIcon = findViewById(R.id.exchange_confirm_select_icon)
    }

    mSelectIcon?.setOnClickListener(ExchangeSelectListener(this))
  }

  /**
   * 选中状态监听
   */
  interface OnSelectClickListener {
    fun onSelected(isSelected: Boolean)
  }
}
