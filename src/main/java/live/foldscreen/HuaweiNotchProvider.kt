package live.foldscreen

import android.content.Context
import android.content.res.Configuration
import app.common.util.notch.NotchProvider

/**
 * Notch of Huawei devices, read through the vendor's HwNotchSizeUtil (looked up by reflection, as
 * it exists only on those devices). Where the class is absent the device counts as having no notch.
 */
open class HuaweiNotchProvider(private val utilClass: String = "com.huawei.android.util.HwNotchSizeUtil") : NotchProvider {

    override fun hasNotch(): Boolean = try {
        Class.forName(utilClass).getMethod("hasNotchInScreen").invoke(null) as Boolean
    } catch (e: Throwable) {
        false
    }

    override fun notchHeight(context: Context, configuration: Configuration?): Int {
        if (configuration == null) {
            return -1
        }
        if (!hasNotch()) {
            return 0
        }
        // getNotchSize answers [width, height] in pixels; -1 when the vendor class gives no data.
        return try {
            (Class.forName(utilClass).getMethod("getNotchSize").invoke(null) as IntArray)[1]
        } catch (e: Throwable) {
            -1
        }
    }
}
