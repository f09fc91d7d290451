/*
 * Stores the switch state under LiveConfigSettingKeys.BYTE_SYNC_DEBUG_ENABLE as the text "true" or
 * "false", converted with Boolean.toString.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Persist the ElbeRia debug switch. */
object ElbeRiaDebugToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // When PatchProxy reports the call as supported, the store is not written; the checked
        // state is passed to it as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37178).isSupported) return

        SettingsStore.setValue(
            LiveConfigSettingKeys.BYTE_SYNC_DEBUG_ENABLE,
            java.lang.Boolean.toString(isChecked),
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
