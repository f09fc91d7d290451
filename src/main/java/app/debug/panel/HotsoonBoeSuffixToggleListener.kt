/*
 * Converts the checked state with Boolean.toString, so the store always receives the text "true"
 * or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Persists the `LIVE_HOTSOON_BOE_ENABLE_ADD_SUFFIX` switch. */
object HotsoonBoeSuffixToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A supported PatchProxy result ends the call before the value is written; the Boolean
        // reaches the proxy as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37157).isSupported) return
        SettingsStore.setValue(
            LiveConfigSettingKeys.LIVE_HOTSOON_BOE_ENABLE_ADD_SUFFIX,
            java.lang.Boolean.toString(isChecked)
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
