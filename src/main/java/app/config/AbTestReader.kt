/*
 * Resolves a setting's value from three sources in turn: the settings store, then the host's
 * client AB test value, then the setting's own default.
 */
package app.config

import com.bytedance.android.livehostapi.foundation.IHostContext
import app.core.ServiceLocator
import app.settings.util.SettingsStore

object AbTestReader {
    @JvmStatic
    fun <T> readSettingOrAbTest(setting: ConfigSetting<T>): T {
        var result: T? = null
        // Read the live SDK settings first
        try {
            val resolved = SettingsStore.getValue("key_garvinia_sdk_setting", setting.key, setting.type, null) as T?
            result = resolved
        } catch (t: Throwable) {
            // ignore and fall back to host AB test service
        }

        // Any exception from the store is ignored, so a failed lookup and a null stored value both
        // lead to the host lookup.
        if (result == null) {
            val ctx = ServiceLocator.getService(IHostContext::class.java)
            result = ctx.getClientABTestValue(setting, true)
        }

        if (result == null) {
            result = setting.defaultValue
        }

        // If defaultValue is also null, the unchecked cast returns null.
        return result as T
    }
}
