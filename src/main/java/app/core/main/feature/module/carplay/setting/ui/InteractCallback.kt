package app.core.main.feature.module.carplay.setting.ui

import app.session2.AccountListeners
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity

/**
 * Posted right after the settings page is created: registers the page for the account's refresh
 * (its onAccountRefresh hears the logout it starts, and unregisters it there).
 */
class InteractCallback(private val activity: CarplaySettingActivity) : Runnable {
    override fun run() {
        AccountListeners.getInstance().addListener(activity)
    }
}
