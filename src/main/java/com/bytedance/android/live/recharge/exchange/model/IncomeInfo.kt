/*
 * Gson model of the income response: data holds the cash balance, the maximum cash and the rebate
 * figures, and extra flags whether this is the user's first income exchange.
 */
package com.bytedance.android.live.recharge.exchange.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class IncomeInfo {
  @SerializedName("data")
  var data: IncomeData? = null

  @SerializedName("extra")
  var extra: IncomeExtra? = null

  class IncomeExtra {
    @SerializedName("is_first_income_exchange")
    var firstIncomeExchange = false
  }

  class IncomeData {
    @SerializedName("rebate_data")
    var rebateData: RebateData? = null

    /**
     * cashBalance and maxCash default to -1, so a missing key can be told apart from a real zero
     * balance.
     */
    @SerializedName("cash_balance")
    var cashBalance: Int = -1

    @SerializedName("max_cash")
    var maxCash: Int = -1

    @SerializedName("flame_title")
    var flameTitle: String? = null
  }

  class RebateData {
    @SerializedName("rebate_limit")
    var rebateLimit: Int? = 0

    @SerializedName("gift_amount")
    var giftAmount: Int? = 0

    @SerializedName("left_amount")
    var leftAmount: Int? = 0
  }
}
