/*
 * Handles the connect button on the cast-screen connect widget by stopping the cast, clearing the
 * connect state and redrawing. The cancel and retry listeners run the same sequence.
 */
package app.live.castscreen

import android.view.View
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConnectButtonClickListener(private val widget: AbsCastScreenConnectWidget) : View.OnClickListener {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35431).isSupported) {
            return
        }
        widget.stopCast()
        widget.resetConnectState()
        // The refresh runs last, so the views show both the stopped cast and the reset state.
        widget.refreshViews()
    }
}
