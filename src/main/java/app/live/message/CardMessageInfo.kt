/*
 * Gson-mapped card payload with a card type, content, cover extra, app id, server timestamp,
 * duration, status and open URL.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import app.ui.api.ProtoMessage

class CardMessageInfo : ProtoMessage {
    @SerializedName("card_type")
    @JvmField
    var cardType: Int = 1

    @SerializedName("content")
    @JvmField
    var content: String = ""

    @SerializedName("cover_extra")
    @JvmField
    var coverExtra: String = ""

    @SerializedName("app_id")
    @JvmField
    var appId: String = ""

    /**
     * The server timestamp is kept as a string, not a number.
     */
    @SerializedName("server_timestamp")
    @JvmField
    var serverTimestamp: String = ""

    /**
     * duration and openUrl start as null, while status, though nullable, starts at 0 and cardType
     * starts at 1.
     */
    @SerializedName("duration")
    @JvmField
    var duration: Long? = null

    @SerializedName("status")
    @JvmField
    var status: Int? = 0

    @SerializedName("open_url")
    @JvmField
    var openUrl: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
