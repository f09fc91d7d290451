/*
 * Cleanup run when the bottom panel widget detaches. It stops the widget's message listener and
 * SEI observer, then announces the "url" query parameter of the given uri in a UrlHolder event.
 * Finally it clears the widget's vsPanel and eventHub references.
 */
package app.live.vs.listener

import android.net.Uri
import app.events.EventBus
import app.live.vs.url.UrlHolder
import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WidgetDetachAction(@JvmField val widget: VsBottomPanelManagerWidget, uri: Uri) : () -> Unit {

    @JvmField
    val uri: Uri

    init {
        this.uri = uri
    }

    override fun invoke() {
        // invoke delegates to detach, so the action works as a () -> Unit and can also be called
        // directly.
        detach()
    }

    fun detach() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55178).isSupported) {
            return
        }
        widget.unregisterMessageListener()
        widget.unregisterSeiUpdateObserver()
        val urlStr = uri.getQueryParameter("url")
        // A uri without a "url" parameter still posts a UrlHolder, holding an empty string.
        EventBus.getInstance().post(UrlHolder(urlStr ?: ""))
        widget.vsPanel = null
        widget.eventHub = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
