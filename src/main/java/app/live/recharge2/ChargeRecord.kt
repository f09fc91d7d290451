package app.live.recharge2

import com.google.gson.annotations.SerializedName

/**
 * The fast-pay state the diamond list answer gives the recharge panel: whether a deal may be paid
 * at once with the user's stored pay method.
 */
class ChargeRecord {
    @SerializedName("fast_pay_enabled")
    var fastPayEnabled: Boolean = false
}
