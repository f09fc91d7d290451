/*
 * Gson-mapped message whose id and text come from the JSON keys named in the annotations; keys
 * missing from the JSON leave the field initializers in place.
 */
package g.a.a.a.bubble

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

open class TextPayload {

    @JvmField
    @SerializedName("id")
    var messageId = 0L

    @JvmField
    @SerializedName("text")
    var messageText = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
