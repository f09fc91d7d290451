/*
 * Holds the back-press exit settings as Gson parses them, mapping the snake_case JSON keys to
 * these fields. toString builds the same text a data class would, but only after a PatchProxy
 * check.
 */
package feed.homepage.backpress

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class HandleBackSettings(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("interval_time_ms") val intervalTimeMS: Long,
    @SerializedName("toast_msg") val _toastMsg: String?
){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129924)
        if (result.isSupported) {
            return result.result as String
        }
        return StringBuilder().append("HandleBackSettings(enable=").append(enable).append(", intervalTimeMS=").append(intervalTimeMS)
                .append(", _toastMsg=").append(_toastMsg).append(")").toString()
    }
}
