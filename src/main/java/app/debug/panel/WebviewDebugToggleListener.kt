/*
 * Saves the webview debug switch under LIVE_WEBVIEW_DEBUG_ENABLE in the settings store as "true"
 * or "false" on every change.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object WebviewDebugToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // When PatchProxy reports the call as supported, the method returns and the setting is not
        // written.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37158).isSupported) return
        SettingsStore.setValue(
            LiveConfigSettingKeys.LIVE_WEBVIEW_DEBUG_ENABLE,
            java.lang.Boolean.toString(isChecked)
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
