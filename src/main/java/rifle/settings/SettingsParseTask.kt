/*
 * Parses a settings JSON string into RootSettings with Gson and stores the result on the manager.
 * The manager's parse step submits it to the common pool, and the assignment happens while holding
 * the manager's lock, which is the monitor that the getters also use.
 */
package rifle.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rifle.settings.model.RootSettings
import app.rifle.util.RifleLogger
import rifle.util.RifleUtils

class SettingsParseTask(
    @JvmField val manager: RifleSettingManager,
    @JvmField val settingsJson: String?
) : Runnable {
    override fun run() {
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 105500)
                .isSupported
        ) {
            synchronized(manager) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(settingsJson),
                        manager,
                        RifleSettingManager.changeQuickRedirect,
                        false,
                        105509
                    ).isSupported
                ) {
                    // Null or empty input leaves the current settings untouched; for example, an
                    // empty share URL string keeps the default RootSettings.
                    if (settingsJson != null) {
                        val json =
                            settingsJson.takeIf { it.isNotEmpty() }
                        if (json != null) {
                            try {
                                manager.settings = RifleUtils.gson.fromJson(
                                    json,
                                    RootSettings::class.java
                                )
                            } catch (t: Throwable) {
                                RifleLogger.logError("RifleSettingManager", "parse rifle setting json string failed", t)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
