/*
 * Lynx DynamicComponentFetcher whose construction reads the monitor sample rate setting through
 * LiveUtils.getSetting and casts the returned value to Boolean.
 */
package app.live.bridge

import com.lynx.tasm.component.DynamicComponentFetcher
import com.meituan.robust.ChangeQuickRedirect
import annie.settings.AnnieConfigSettingKeys
import live.util2.LiveUtils

class SampleRateConfigFetcher : DynamicComponentFetcher {

    /**
     * The cast runs on every construction; if the setting does not yield a Boolean, the cast
     * throws and construction fails.
     */
    init {
        // the setting is read here, but its value is not kept
        LiveUtils.getSetting(
            AnnieConfigSettingKeys.monitorSampleRate,
            "AnnieConfigSettingKeys.L\u2026D_USE_MONITOR_SAMPLE_RATE",
            "AnnieConfigSettingKeys.L\u2026MONITOR_SAMPLE_RATE.value"
        ) as Boolean
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
