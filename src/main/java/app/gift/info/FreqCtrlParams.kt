/*
 * One frequency-control entry inside GiftPanelMeta.freqCtrlParamsList; all four fields are
 * nullable and none is checked here.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class FreqCtrlParams : ProtoMessage {
    @SerializedName("strategy")
    var strategy: Int? = null

    @SerializedName("limit")
    var limit: Long? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("cur")
    var cur: Long? = null
}
