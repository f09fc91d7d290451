/*
 * Holds a switch and three URL strings that Gson fills by their JSON keys; the switch stays false
 * and each URL empty when its key is absent.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LinkBiddingConfig {
    @SerializedName("enabled")
    @JvmField
    var enabled: Boolean = false

    @SerializedName("payment_mode_url")
    @JvmField
    var paymentModeUrl: String = ""

    @SerializedName("mic_assess_url")
    @JvmField
    var micAssessUrl: String = ""

    @SerializedName("bill_history_url")
    @JvmField
    var billHistoryUrl: String = ""
}
