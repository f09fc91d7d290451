/*
 * Gson-mapped reply saying whether to show an explain card and carrying its data; a null needShow
 * is distinct from false.
 */
package app.interact.model

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class ExplainCardResponse : ProtoMessage {
    @SerializedName("need_show")
    var needShow: Boolean? = null

    @SerializedName("explain_card_info")
    var explainCardInfo: ExplainCardInfo? = null
}
