/*
 * A UriHandler that returns false for every URI unless a patch handles the call and supplies its
 * own result.
 */
package app.uri

import android.content.Context
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DefaultUriHandler : UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, uri),
            this,
            changeQuickRedirect,
            false,
            1839
        )
        // A patched result is cast to Boolean, so the patch has to return a Boolean or this line
        // throws.
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
