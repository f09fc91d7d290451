/*
 * Writes a switch button's checked state into the DIGG_HAPTIC_FEEDBACK_OPEN setting on each
 * change; one shared instance can serve every switch.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import app.prefs.LiveSettingKeys2 as LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HapticFeedbackListener : LiveSwitchButton.OnSwitchCheckedListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val INSTANCE: HapticFeedbackListener = HapticFeedbackListener()
    }

    override fun onCheckedChanged(switchButton: LiveSwitchButton?, isChecked: Boolean) {
        // The Boolean travels to PatchProxy as a byte, so isChecked=true is sent as 1 and false as
        // 0.
        val params = arrayOf<Any?>(
            switchButton,
            (if (isChecked) 1 else 0).toByte()
        )
        // If the redirect handles the call, the setting is left untouched.
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 43071)!!.isSupported) return

        LiveSettingKeys.DIGG_HAPTIC_FEEDBACK_OPEN.setValue(isChecked)
    }

}
