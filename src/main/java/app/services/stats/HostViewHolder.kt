package app.services.stats

import android.content.Context
import android.view.View
import com.lynx.tasm.LynxView
import jsbridge.permission.JsBridgeContext

/**
 * The bridge host of a LynxHostView's page: the context it runs in, the page's current url (read
 * anew on every call) and, once it is made, the Lynx view, which is the view that contains the page.
 */
class HostViewHolder(val context: Context, private val urlProvider: () -> String) : JsBridgeContext() {

    var lynxView: LynxView? = null

    val currentUrl: String
        get() = urlProvider()

    override val containerView: View?
        get() = lynxView
}
