package app.ui.util

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import app.common.util.ResUtil
import app.common.util.ScreenUtils3
import java.util.Locale

object DeviceUtils {
    /** A tablet: the smallest screen width is 600dp or more. */
    @JvmStatic
    fun isPad(): Boolean {
        val configuration: Configuration = ResUtil.resources.configuration
        return configuration.smallestScreenWidthDp >= 600
    }

    /** The app's current configuration is landscape. */
    @JvmStatic
    fun isLandscape(): Boolean = ScreenUtils3.isLandscape(ResUtil.context)

    /** The app's layout direction is right-to-left (from the current locale). */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
