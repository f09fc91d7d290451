/*
 * Reply model holding a uri string nested under data, plus numeric code and status fields and a
 * status_msg string.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class UriResponse : ResponseBase {
    @SerializedName("data")
    var data: UriData? = null

    /**
     * A plain Number, not a CodeEnum, so CodeEnumSerializer does not apply and callers compare raw
     * values.
     */
    @SerializedName("code")
    var code: Number? = null

    @SerializedName("status")
    var status: Number? = null

    @SerializedName("status_msg")
    var statusMsg: String? = null

    class UriData {
        @SerializedName("uri")
        var uri: String? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
