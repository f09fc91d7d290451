package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import app.common.util.ResUtil
import app.common.util.ScreenUtils3
import app.live.android.client.setting.MoveDownStyleSetting
import com.meituan.robust.ChangeQuickRedirect
import java.util.Locale

object DeviceUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** A tablet: the smallest screen width is 600dp or more. */
    @JvmStatic
    fun isPad(): Boolean {
        val configuration: Configuration = ResUtil.resources.configuration
        return configuration.smallestScreenWidthDp >= 600
    }

    /** Whether the activity shows in portrait now. */
    @JvmStatic
    fun checkOrientation(activity: Activity): Boolean =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /** The app's current configuration is landscape. */
    @JvmStatic
    fun isLandscape(): Boolean = ScreenUtils3.isLandscape(ResUtil.context)

    /** The app's layout direction is right-to-left (from the current locale). */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isFollowMoveDownStyle(): Boolean = MoveDownStyleSetting.isEnabled()

    @JvmField
    var popupBlocked: Boolean = false

    @JvmStatic
    fun isPopupBlocked(): Boolean = popupBlocked

    @JvmStatic
    fun isWideScreen(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels).toLong()
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels).toLong()
        return longSide * 9 > shortSide * 16
    }

    @JvmStatic
    fun isSmallScreen(): Boolean =
        (ResUtil.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL

    @JvmStatic
    fun needLargeBottomOffset(): Boolean {
        val metrics = ResUtil.resources.displayMetrics
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
        return shortSide > 0 && longSide.toFloat() / shortSide > 2f
    }
}
