/*
 * A WebResourceHandler that intercepts nothing: it gives no prefixes or schemes, no response and
 * no MIME type. Every method except getMimeType first offers the call to PatchProxy. When the
 * patch supports the call, the method returns the patch's result, cast to its own return type.
 */
package app.webresource

import android.webkit.WebResourceResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DefaultWebResourceHandler : WebResourceHandler {
    override fun getPrefixes(): List<String?>? {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1836)
        return if (proxy.isSupported) {
            proxy.result as List<String?>?
        } else {
            // Returns an empty list, not null. Only a patched result can be null here.
            emptyList()
        }
    }

    override fun interceptRequest(url: String): WebResourceResponse? {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 1835)
        return if (proxy.isSupported) {
            proxy.result as WebResourceResponse?
        } else {
            null
        }
    }

    override fun getSchemes(): List<String?>? {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1837)
        return if (proxy.isSupported) {
            proxy.result as List<String?>?
        } else {
            emptyList()
        }
    }

    /**
     * This method has no PatchProxy hook, so a patch cannot change its null result.
     */
    override fun getMimeType(url: String?): String? {
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
