/*
 * Does the same as OnlineGeckoRestartToggleListener: both write the same key, so either switch
 * overwrites what the other stored.
 */
package app.debug.panel

import android.widget.CompoundButton
import app.common.util.ToastUtils
import app.settings.util.SettingsStore
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Toggle for `LOCAL_TEST_USE_ONLINE_GECKO` backed by the LiveConfig store; shows a cold-start toast. */
object OnlineGeckoToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Returns before both the write and the toast when PatchProxy reports the call as
        // supported.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 37182).isSupported) return
        SettingsStore.setValue(
            LiveConfigSettingKeys.LOCAL_TEST_USE_ONLINE_GECKO,
            java.lang.Boolean.toString(isChecked)
        )
        // By the time this toast appears, the store has already been written, whether the switch
        // turned on or off.
        ToastUtils.showToast("will take effect after cold start")
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
