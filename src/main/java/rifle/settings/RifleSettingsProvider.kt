/*
 * Reports a LoadState whose enabled flag mirrors the landing page's enableAutoBgn value in the
 * parsed settings. getState locks the shared RifleSettingManager instance, which is the same
 * monitor that SettingsParseTask holds while assigning settings.
 */
package rifle.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import bullet.model.LoadState
import bullet.model.StatefulHost
import bullet.model.base.BasePopupProvider

class RifleSettingsProvider : BasePopupProvider(), StatefulHost {

    override fun getState(): LoadState {
        val params = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            105511
        )
        return if (params.isSupported) {
            params.result as LoadState
        } else {
            val settingManager = RifleSettingManager.instance
            synchronized(settingManager) {
                // A second patch check, keyed to the manager's redirect, runs inside the lock, so
                // a patch installed on the manager can also supply the state.
                val proxy = PatchProxy.proxy(
                    emptyArray<Any>(),
                    settingManager,
                    RifleSettingManager.changeQuickRedirect,
                    false,
                    105510
                )
                if (proxy.isSupported) {
                    return proxy.result as LoadState
                }
                // If bulletSettings or landingPage is null, the state is returned with enabled
                // still at LoadState's own initial value.
                val state = LoadState()
                settingManager.settings.bulletSettings?.landingPage?.let { landingPage ->
                    state.enabled = landingPage.enableAutoBgn
                }

                return state
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
