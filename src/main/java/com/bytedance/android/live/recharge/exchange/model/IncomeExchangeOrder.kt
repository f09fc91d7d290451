/*
 * Gson model of the order returned by the income exchange calls; each field maps one snake_case
 * JSON key, and a missing key leaves its default of null or zero.
 */
package com.bytedance.android.live.recharge.exchange.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class IncomeExchangeOrder {
  @SerializedName("order_id")
  var orderId: String? = null

  @SerializedName("rebate_amount")
  var rebateAmount: Int = 0

  @SerializedName("extra")
  var extra: String? = null

  @SerializedName("user_type")
  var userType: Int? = null

  @SerializedName("prompt")
  var prompt: String? = null
  
  @SerializedName("prompt_body")
  var promptBody: String? = null
}
