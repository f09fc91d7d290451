/*
 * Gson model with one string, read from the "method" key and null when that key is absent.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class MethodParams {

    @SerializedName("method")
    var method: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
