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

    /** [px] in dp of the system display, rounded to whole dp. */
    @JvmStatic
    fun pxToDp(px: Float): Int = (px / metrics(null).density + 0.5f).toInt()

    /** [px] in dp of the context's display. */
    @JvmStatic
    fun px2dip(context: Context?, px: Float): Float = px / metrics(context).density

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /** Width and height, in that order. */
    @JvmStatic
    fun getScreenSize(context: Context?): IntArray = intArrayOf(getScreenWidth(context), getScreenHeight(context))

    /** The width the screen has when held horizontally: its longer side. */
    @JvmStatic
    fun getHorizontalWidth(context: Context?): Int = maxOf(getScreenWidth(context), getScreenHeight(context))
}
