package app.live.interact

import com.google.gson.annotations.SerializedName

/**
 * Parameters of the page's "updateBidSetting" call (UpdateBidSettingMethod): the bidding mode,
 * its start price and the link duration; each is null when the page leaves it out.
 */
class BidSettingParams {

    @SerializedName("mode")
    var mode: Int? = null

    @SerializedName("startPrice")
    var startPrice: Int? = null

    @SerializedName("linkDuration")
    var linkDuration: Int? = null
}
