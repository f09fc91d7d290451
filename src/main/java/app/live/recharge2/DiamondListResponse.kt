package app.live.recharge2

import com.google.gson.annotations.SerializedName

/**
 * The answer of a diamond list request (recharge panel, cash exchange, recommended recharge):
 * the deals on offer (null when the server sent none) and the panel settings that come with them.
 */
class DiamondListResponse {
    @SerializedName("diamond_list")
    var diamondList: List<ChargeDeal>? = null

    @SerializedName("charge_info")
    var chargeInfo: ChargeInfo? = null
}
