/*
 * Serves as a callback that receives a JsbHost and hands it to the widget's registerSei, unless an
 * installed patch takes the call.
 */
package app.live.sei

import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import app.bridge.jsb.JsbHost

class SeiMethodRegistrar(private val widget: HybridBottomPanelManagerWidget) : (JsbHost) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(host: JsbHost) {
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                host
            ), this, changeQuickRedirect, false, 41749
        )
        // A supporting patch replaces the registration, so registerSei is skipped.
        if (patch.isSupported) {
            return
        }
        widget.registerSei(host)
    }
}
