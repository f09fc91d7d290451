/*
 * Hands each WebResourceHandler call to the implementation ServiceLocator returns for
 * WebResourceHandler::class.java, looked up anew on every call, after first letting PatchProxy
 * answer. When a patch supports the call, its result is cast to the method's return type and
 * returned without the service being touched. Null lists, responses and MIME types from the
 * service pass through unchanged.
 */
package app.webresource

import android.webkit.WebResourceResponse
import app.service2.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 委托给已注册的 WebResourceHandler 服务
 */
object WebResourceProxy : WebResourceHandler {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Prefixes and schemes come from separate lookups. If ServiceLocator's answer changes between
     * two calls, each call may reach a different handler.
     */
    override fun getPrefixes(): List<String?>? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            1832
        )
        return if (proxy.isSupported) {
            proxy.result as List<String?>?
        } else ServiceLocator.getService(WebResourceHandler::class.java)
            .getPrefixes()
    }

    override fun interceptRequest(url: String): WebResourceResponse? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(url),
            this,
            changeQuickRedirect,
            false,
            1831
        )
        return if (proxy.isSupported) {
            proxy.result as WebResourceResponse?
        } else {
            ServiceLocator.getService(WebResourceHandler::class.java)
                .interceptRequest(url)
        }
    }

    /**
     * Unlike DefaultWebResourceHandler.getMimeType, this method has a patch hook, so a patch can
     * supply the MIME type here before the service is asked.
     */
    override fun getMimeType(url: String?): String? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(url),
            this,
            changeQuickRedirect,
            false,
            1833
        )
        return if (proxy.isSupported) {
            proxy.result as String?
        } else {
            ServiceLocator.getService(WebResourceHandler::class.java)
                .getMimeType(url)
        }
    }

    override fun getSchemes(): List<String?>? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            1834
        )
        return if (proxy.isSupported) {
            proxy.result as List<String?>?
        } else ServiceLocator.getService(WebResourceHandler::class.java)
            .getSchemes()
    }
}
