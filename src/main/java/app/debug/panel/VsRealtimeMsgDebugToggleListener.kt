/*
 * Sets VSPluginProperties.VS_SUPPORT_REALTIME_MSG_DEBUG to the new checked state; the value is
 * stored as a Boolean, not as text.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.prefs.VSPluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Persists the VS realtime message debug flag whenever the Switch toggles.
 */
object VsRealtimeMsgDebugToggleListener : CompoundButton.OnCheckedChangeListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A supported PatchProxy result returns before the property is set.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37186).isSupported) return
        VSPluginProperties.VS_SUPPORT_REALTIME_MSG_DEBUG.set(isChecked)
    }
}
