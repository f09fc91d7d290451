/*
 * Handles the retry control on the cast-screen connect widget. It does not reconnect by itself; it
 * stops the cast, clears the connect state and redraws, like the connect and cancel listeners.
 */
package app.live.castscreen

import android.view.View
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConnectRetryClickListener(private val widget: AbsCastScreenConnectWidget) : View.OnClickListener {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35432).isSupported) {
            return
        }
        widget.stopCast()
        widget.resetConnectState()
        // The refresh runs last, so the views reflect the reset before anything else happens.
        widget.refreshViews()
    }
}
