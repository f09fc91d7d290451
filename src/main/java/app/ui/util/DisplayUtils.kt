package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Size conversions of the live and KTV screens: dp to px and back, and the screen's size, read
 * from the given context's display metrics (the system's when there is no context).
 */
object DisplayUtils {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /** [dp] in pixels, as a float. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Float = dp * metrics(context).density

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Float = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dip2Px(context: Context?, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun dp2Px(context: Context?, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun dp2pxFloat(context: Context?, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun dipToPx(context: Context?, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun toPx(context: Context?, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context?, dp: Float): Float = dpToPx(context, dp)

    /** [px] in dp of the system display, rounded to whole dp. */
    @JvmStatic
    fun pxToDp(px: Float): Int = (px / metrics(null).density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(px: Float): Int = pxToDp(px)

    /** [px] in dp of the context's display. */
    @JvmStatic
    fun px2dip(context: Context?, px: Float): Float = px / metrics(context).density

    /** A panel height of [px] pixels, given in dp (the panels size themselves in dp). */
    @JvmStatic
    fun clampHeight(context: Context?, px: Float): Float = px2dip(context, px)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /** The screen's height, as the panels that size against it read it. */
    @JvmStatic
    fun getScreenDimension(context: Context?): Int = getScreenHeight(context)

    /** Width and height, in that order. */
    @JvmStatic
    fun getScreenSize(context: Context?): IntArray = intArrayOf(getScreenWidth(context), getScreenHeight(context))

    /** The width the screen has when held horizontally: its longer side. */
    @JvmStatic
    fun getHorizontalWidth(context: Context?): Int = maxOf(getScreenWidth(context), getScreenHeight(context))

    /** The height that the app's window can use. */
    @JvmStatic
    fun getAvailableHeight(context: Context?): Int = getScreenHeight(context)
}
