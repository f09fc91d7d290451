/*
 * Metadata for a panel item; position stays a raw Int, so matching it against GiftPanelPosition
 * values and validating it is left to callers.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class GiftPanelMeta : ProtoMessage {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("meta_id")
    var metaId : Long? = null

    @SerializedName("position")
    var position: Int? = null

    @SerializedName("template")
    var template: Long? = null

    @SerializedName("freq_ctrl_params_list")
    var freqCtrlParamsList: List<FreqCtrlParams>? = null

    @SerializedName("duration")
    var duration: Long? = null

    /**
     * Untyped, unlike freqCtrlParamsList.
     */
    @SerializedName("refresh_params_list")
    var refreshParamsList: List<Any>? = null
}
