package app.dash.config

import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

/**
 * The DASH switch of the long-video player: the "dash_config" setting ([app.player.DashConfig]),
 * off unless the server turns it on.
 */
object PlayerFeatures {

    @JvmStatic
    fun isEnableDash(): Boolean =
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).getDashConfig()?.enable ?: false
}
