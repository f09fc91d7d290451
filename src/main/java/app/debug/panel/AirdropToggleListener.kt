/*
 * Handles the airdrop switch in two steps. It stores the switch state as a text setting, then
 * inserts a synthetic GamePresentUpdateMessage, built from a RoundInfo, into the current message
 * manager.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.common.image.currentMessageManager
import app.live.message.GamePresentUpdateMessage
import app.live.model3.RoundInfo
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Toggles the airdrop-entrance live setting and inserts a fake GamePresentUpdate message
 * carrying the new state.
 */
object AirdropToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37173).isSupported) return

        // isChecked.toString() stores the text "true" or "false".
        SettingsStore.setValue(
            LiveConfigSettingKeys.LIVE_AIRDROP_ENTRANCE_ENABLE,
            isChecked.toString(),
        )

        // Only status depends on the switch: it is 2 when on and 0 when off. The other fields are
        // fixed values.
        val fakePreload = RoundInfo().apply {
            gameKind = 3
            kind = 2002
            roundId = 1L
            gameId = 2000001L
            status = if (isChecked) 2 else 0
        }

        // When currentMessageManager() returns null, no message is inserted, but the setting above
        // has already been written.
        currentMessageManager()
            ?.insertMessage(GamePresentUpdateMessage.fromPresent(fakePreload), true)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
