/*
 * Exposes the skylight config from the settings center through a lazy holder. Both flags are vals,
 * so they read the config once at object initialization and keep those values.
 */
package live.skylight

import app.common.util.CoroutineUtils
import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK

object SkylightSettings {

    val configLazy = CoroutineUtils.createLazy { SettingsCenter.obtain(ABAwemeSettingsIncSDK::class.java).liveSkylightConfig }

    val config
        get() = configLazy.value

    val skylightEnabled = config.showLiveSkylight

    val followEnabled = config.showFollowTabLiveBadge
}
