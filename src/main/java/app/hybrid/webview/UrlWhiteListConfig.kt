/*
 * Holds a Gson-mapped white list and confirm flag, and decides whether a URL is allowed by
 * matching its host against the list entries.
 */
package app.hybrid.webview

import android.net.Uri
import android.text.TextUtils
import app.live.jsinject.UrlMatcher
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class UrlWhiteListConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    @SerializedName("white_list")
    var whiteList: List<String>? = null

    @JvmField
    @SerializedName("show_confirm")
    var showConfirm: Boolean = true

    fun isUrlAllowed(url: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 6702)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // When showConfirm is false, every URL is refused before the list is checked, empty ones
        // included.
        if (!this.showConfirm) {
            return false
        }
        // An empty string is allowed without parsing, even when the list is null.
        if (TextUtils.isEmpty(url)) {
            return true
        }
        // A null white list or no matching entry makes the final comparison false, so the URL is
        // refused.
        val host = Uri.parse(url).host
        // A non-empty URL is allowed only when its host matches an entry of the white list.
        return whiteList?.any { u ->
            UrlMatcher.matchHost(host, u)
        } == true
    }
}
