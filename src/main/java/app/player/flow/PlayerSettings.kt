/*
 * Decides whether the TT player is used, reading each setting lazily on first access and caching
 * it. Tmall and Xiaodu flavors use their own player type, where 1 means TT. Every other flavor
 * uses the TT-enabled flag.
 */
package app.player.flow

import app.ads.flavor.PlatformFlavor
import app.settings.core.SettingsCenter
import app.settings.core.SettingsHolder
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object PlayerSettings {

    /**
     * Each lazy reads its setting on the first .value and returns that same result afterwards.
     */
    val forceFallbackMp4 = lazy {
        SettingsHolder.awemeSettings.forceFallbackMp4Player()
    }

    val tmallPlayerType = lazy {
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).getTmallPlayerType()
    }

    val xiaoduPlayerType = lazy {
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).getXiaoduPlayerType()
    }

    val ttPlayerEnabled = lazy {
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).isTTPlayerEnabled()
    }

    /**
     * Returns 1 for TT and 0 otherwise, the same codes that PlayerTypeNames prints as TT and EXO.
     */
    fun getPlayerTypeValue(): Int {
        if (shouldUseTtPlayer()) {
            return 1
        }
        return 0

    }

    fun shouldUseTtPlayer(): Boolean {
        if (PlatformFlavor.isTmall()) {
            return tmallPlayerType.value == 1
        } else if (PlatformFlavor.isXiaodu()) {
            return xiaoduPlayerType.value == 1
        } else {
            return ttPlayerEnabled.value
        }
    }
}
