/*
 * Function object that passes a JsbHost to VsBottomPanelManagerWidget.registerSeiInfo, so SEI
 * registration can be handed anywhere a (JsbHost) -> Unit callback is expected.
 */
package app.live.vs.listener

import app.bridge.jsb.JsbHost
import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RegisterSeiInfoAction(@JvmField val widget: VsBottomPanelManagerWidget) : (JsbHost) -> Unit {
    override fun invoke(host: JsbHost) {
        if (PatchProxy.proxy(arrayOf<Any>(host), this, changeQuickRedirect, false, 55179).isSupported) {
            return
        }
        widget.registerSeiInfo(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
