/*
 * Gson model carrying conversation_id, back_url and enter_from as strings; the keys are snake_case
 * while the properties are camelCase, and each missing key leaves null.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ConversationEnterParams {

    @SerializedName("conversation_id")
    var conversationId: String? = null

    @SerializedName("back_url")
    var backUrl: String? = null

    @SerializedName("enter_from")
    var enterFrom: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
