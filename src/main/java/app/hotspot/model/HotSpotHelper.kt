package app.hotspot.model

import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings

/**
 * Whether the hot-spot entries (the hot list and its videos) are shown: the "show_hot_spot"
 * experiment, whose default [HotSpotCountDefault] gives 0 (off), or 1 in monkey runs.
 */
object HotSpotHelper {

    @JvmStatic
    fun isEnabled(): Boolean =
        SettingsCenter.obtain(ABAwemeSettings::class.java).getSearchIntermediateType() > 0
}
