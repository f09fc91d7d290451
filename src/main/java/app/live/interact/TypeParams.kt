/*
 * A single string read from the "type" key; it is null when that key is absent.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class TypeParams {

    @SerializedName("type")
    var type: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
