/*
 * Writes the checked state as a Boolean into VSPluginProperties.VS_INTERACTIVE_DEBUG_ENABLE on
 * every change, with no other side effect.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.prefs.VSPluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Persists the vsInteractiveDebugEnable debug switch. */
object VsInteractiveDebugToggleListener : CompoundButton.OnCheckedChangeListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Returns early without writing when PatchProxy reports the call as supported.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37176).isSupported) return
        VSPluginProperties.VS_INTERACTIVE_DEBUG_ENABLE.set(isChecked)
    }
}
