/*
 * Runs as a no-argument teardown callback for a hybrid panel. After the listeners are removed and
 * the event is posted, it clears the widget's panel and event hub references.
 */
package app.live.sei

import android.net.Uri
import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import app.events.EventBus
import app.live.events.UrlEvent

// Detaches the panel from messages and SEI updates, then announces the closed url.
class SeiCleanupAction(private val widget: HybridBottomPanelManagerWidget, private val uri: Uri) :
    () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke() {
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            41748
        )
        if (patch.isSupported) {
            return
        }
        widget.unregisterMessageListener()
        widget.removeSeiObserver()
        // If the uri has no "url" query parameter, the posted UrlEvent carries an empty string.
        EventBus.getInstance().post(UrlEvent(uri.getQueryParameter("url") ?: ""))
        // The references are cleared last, so the unregister calls and the event post run while
        // they are still set.
        widget.currentPanel = null
        widget.eventHub = null
    }
}
