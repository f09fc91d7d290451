/*
 * A subscription record whose identity is its containerId. Equality and hashing rest on that id,
 * with a WebView comparison as the fallback when ids are empty.
 */
package web.bridge.event

import android.webkit.WebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.sdk.jsbridge.core.Bridge.BridgeEventListener

/**
 * 一次订阅：所属容器、订阅时间、事件转发器以及可选的 WebView
 */
class Subscription(
    val containerId: String,
    val timestamp: Long,
    val forwarder: BridgeEventListener?,
    val webView: WebView? = null
) {
    override fun equals(other: Any?): Boolean {
        val varargs_var = arrayOf(other)
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110883)
        val patch = change.isSupported
        if (patch) { return change.result as Boolean } else {
            if (other == null) return false
            if (other !is Subscription) return false
            // Equal non-empty ids match at once. Otherwise both ids must be equal, and so empty,
            // and both must share one non-null webView, so an empty id with a null webView matches
            // nothing.
            return if (containerId.equals(other.containerId) && containerId.isNotEmpty()) true else containerId.equals(other.containerId) && webView == other.webView && webView != null
        }
    }

    override fun hashCode(): Int {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110882)
        val patch = change.isSupported
        if (patch) { return change.result as Int } else {
            // Hashing only containerId stays consistent with equals, which never matches differing
            // ids.
            return containerId.hashCode()
        }
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
