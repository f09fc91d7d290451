/*
 * Decides from a remotely configured device list whether this device has a notch or fold screen,
 * then turns the screen's aspect ratio into a notch-height value. Each check needs the config's
 * enabled flag, then looks up Build.MODEL in one of two lists.
 */
package live.foldscreen

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import app.logging.LogUtils
import app.common.util.notch.NotchChecker
import app.common.util.notch.NotchProvider

class FoldScreenDetector : NotchProvider, NotchChecker {
    /**
     * Read once when the detector is built, so this instance does not see later config changes.
     */
    val deviceConfig = LiveConfigSettingKeys.LIVE_FOLD_SECREEN_DEVICE_LIST.value
    val tag = "dynamic_fold_screen_checker"
    override fun supportsNotch(context: Context): Boolean {
        if (!deviceConfig.enabled) {
            return false
        }
        return Build.MODEL in deviceConfig.digHoleDeviceList
    }

    override fun hasNotch(): Boolean {
        if (!deviceConfig.enabled) {
            return false
        }
        return Build.MODEL in deviceConfig.foldScreenDeviceList
    }

    override fun notchHeight(context: Context, configuration: Configuration?): Int {
        if (configuration == null) {
            return -1
        }
        if (!hasNotch()) {
            return -1
        }
        LogUtils.debug(tag, "${Build.MODEL} is fold screen!")
        // Example: 841 dp tall by 673 dp wide gives 1.25, inside the range, so 0 is returned. 800
        // by 360 gives about 2.22 and returns 1. A zero width gives infinity or NaN, both outside
        // the range, so 1.
        val ratio = configuration.screenHeightDp * 1.0f / configuration.screenWidthDp
        if (ratio in 0.75f .. 1.5f) {
            return 0
        }
        return 1
    }

    companion object {
        @JvmStatic
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
