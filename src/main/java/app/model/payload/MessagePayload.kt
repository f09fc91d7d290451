/*
 * Holds a message's name, channel, body and scene as mutable fields that Gson maps to the
 * same-named JSON keys. Keys missing from the JSON leave the defaults of null or 0.
 */
package app.model.payload

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class MessagePayload {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("channel")
    var channel: Long = 0

    @SerializedName("body")
    var body: String? = null

    @SerializedName("scene")
    var scene: Int = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
