/*
 * A cash exchange optimization switch, off by default, and a frequency base that defaults to 7.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class CashExchangeConfig {

    @SerializedName("cash_exchange_optimize_enable")
    var optimizeEnable = false

    @SerializedName("cash_exchange_frequency_base")
    var frequencyBase = 7
}
