/*
 * Writes the private debug info switch under ENABLE_PRIVATE_DEBUG_INFO in the settings store as
 * "true" or "false" each time it changes.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PrivateDebugInfoToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A supported PatchProxy result returns first, so the setting is left as it was.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37166).isSupported) return
        SettingsStore.setValue(
            LiveConfigSettingKeys.ENABLE_PRIVATE_DEBUG_INFO,
            java.lang.Boolean.toString(isChecked)
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
