package app.live.recharge2

import com.google.gson.annotations.SerializedName

/**
 * The panel settings that come with the diamond list: the custom-amount tiers, whether balance
 * exchange and combined pay are on, the reward deal ids, the page type and the fast-pay state.
 */
class ChargeInfo {
    @SerializedName("custom_diamond")
    var customDiamond: CustomDeal? = null

    @SerializedName("exchange_enabled")
    var exchangeEnabled: Boolean = false

    @SerializedName("custom_diamond_list")
    var customDiamondList: List<CustomDeal>? = null

    @SerializedName("reward_id_list")
    var rewardIdList: List<Long>? = null

    @SerializedName("page_type")
    var pageType: String? = null

    @SerializedName("submitting")
    var submitting: Boolean = false

    @SerializedName("pay_state")
    var payState: ChargeRecord? = null
}
