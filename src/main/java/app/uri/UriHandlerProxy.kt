/*
 * A singleton UriHandler that, unless a patch answers first, forwards each URI to the
 * implementation ServiceLocator gives at call time and returns that result.
 */
package app.uri

import android.content.Context
import android.net.Uri
import app.service2.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object UriHandlerProxy : UriHandler {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun handle(context: Context, uri: Uri): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, uri),
            this,
            changeQuickRedirect,
            false,
            1838
        )
        return if (proxy.isSupported) {
            // The service is looked up on every call rather than cached. A change in what
            // ServiceLocator returns therefore takes effect on the next call.
            proxy.result as Boolean
        } else ServiceLocator.getService(UriHandler::class.java).handle(context, uri)
    }
}
