/*
 * Saves the online Gecko switch under LOCAL_TEST_USE_ONLINE_GECKO, then tells the user by toast
 * that the change applies only after a cold start. The listener itself reloads nothing.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.common.util.ToastUtils
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object OnlineGeckoRestartToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37184).isSupported) return
        SettingsStore.setValue(
            LiveConfigSettingKeys.LOCAL_TEST_USE_ONLINE_GECKO,
            java.lang.Boolean.toString(isChecked)
        )
        // The toast shows for both on and off, and only after the value is already stored.
        ToastUtils.showToast("will take effect after cold start")
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
