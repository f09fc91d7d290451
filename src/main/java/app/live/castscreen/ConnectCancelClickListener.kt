/*
 * Handles the cancel control on the cast-screen connect widget by stopping the cast, clearing the
 * connect state and redrawing, in the same order as the connect and retry listeners.
 */
package app.live.castscreen

import android.view.View
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConnectCancelClickListener(private val widget: AbsCastScreenConnectWidget) : View.OnClickListener {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35447).isSupported) {
            return
        }
        widget.stopCast()
        widget.resetConnectState()
        // The refresh runs last, so the views reflect the stopped cast and the cleared state.
        widget.refreshViews()
    }
}
