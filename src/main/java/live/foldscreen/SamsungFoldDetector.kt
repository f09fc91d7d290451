/*
 * Recognises one brand's foldable devices from hard-coded brand, device and model strings, with no
 * remote config. It returns a notch-height value of 0 only for near-square screens.
 */
package live.foldscreen

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import app.logging.LogUtils
import app.common.util.notch.NotchProvider

class SamsungFoldDetector : NotchProvider {
    override fun hasNotch(): Boolean {
        // Matching ignores case. The model-prefix check below does not look at the brand, so
        // either check alone gives true.
        if ("samsung".equals(Build.BRAND, true) && "winner".equals(
                Build.DEVICE,
                true
            )
        ) {
            return true
        }
        val model = Build.MODEL
        if (!TextUtils.isEmpty(model)
            && (model.contains("SM-F9") || model.contains("SM-W202"))
        ) {
            return true
        }
        return false
    }

    override fun notchHeight(context: Context, configuration: Configuration?): Int {
        if (configuration == null) {
            return -1
        }
        if (!hasNotch()) {
            return -1
        }
        // Unlike the config-driven detector, a ratio outside 0.75 to 1.5 gives -1 rather than 1.
        // For example, 800 dp by 360 dp is about 2.22, so -1.
        val ratio = configuration.screenHeightDp * 1.0f / configuration.screenWidthDp
        LogUtils.debug("garvinia_ratio", "Samsung height ${configuration.screenHeightDp} width: ${configuration.screenWidthDp} ratio = $ratio")
        if (ratio in 0.75f .. 1.5f) {
            return 0
        }
        return -1
    }

    companion object {
        @JvmStatic
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
