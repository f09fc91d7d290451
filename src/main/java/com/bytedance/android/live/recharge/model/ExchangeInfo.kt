package com.bytedance.android.live.recharge.model

import androidx.annotation.Keep

/**
 * 现金兑换相关的信息
 */
@Keep
data class ExchangeInfo(
  var exchangeBalance: Int,
  val exchangeDiamond: Int,
  val isFirstExchange: Boolean = false,
  val flameTitle: String? = null,
  val rebateLimit: Int = 0,
  val giftAmount: Int = 0,
  val leftAmount: Int = 0,
)
