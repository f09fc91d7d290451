package app.bridge.jsb

import config.url.UrlConfigProxy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object HostWhiteListProvider : () -> List<String> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<String> {
        // A patched result takes over; it must be a List<String>, and the unchecked cast only
        // fails later when an element is read.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5237)
        if (result.isSupported) {
            return result.result as List<String>
        }
        // Hosts come from the URL config service on every call, so later changes there are seen by the next
        // invocation.
        return UrlConfigProxy.instance.getHosts()
    }
}
