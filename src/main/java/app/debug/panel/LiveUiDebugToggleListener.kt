/*
 * Saves the in-room live UI debug switch under LIVE_UI_DEBUG_IN_ROOM in the settings store, as the
 * text "true" or "false".
 */
package app.debug.panel

import android.widget.CompoundButton
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveUiDebugToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // When PatchProxy reports the call as supported, the setting keeps its previous value.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37180).isSupported) return
        SettingsStore.setValue(
            LiveConfigSettingKeys.LIVE_UI_DEBUG_IN_ROOM,
            isChecked.toString()
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
