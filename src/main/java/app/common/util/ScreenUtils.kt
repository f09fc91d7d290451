package app.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

/**
 * The screen and resource helpers under the name most view code uses; everything is ResUtil's.
 */
object ScreenUtils {
    @JvmStatic
    fun getContext(): Context = ResUtil.context

    @JvmStatic
    fun getResources(): Resources = ResUtil.resources

    @JvmStatic
    fun getResources2(): Resources? = ResUtil.getResources2()

    @JvmStatic
    fun dpToPx(dp: Float): Float = ResUtil.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Float = ResUtil.dpToPx(dp)

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = ResUtil.dpToPxInt(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = ResUtil.dpToPxInt(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = ResUtil.dpToPx(dp)

    /** With the given context's display metrics. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun pxToDp(px: Float): Int = ResUtil.pxToDp(px)

    @JvmStatic
    fun pxToDp(px: Int): Int = ResUtil.pxToDp(px)

    @JvmStatic
    fun getString(resId: Int): String = ResUtil.getString(resId)

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = ResUtil.getFormattedString(resId, *args)

    @JvmStatic
    fun getColor(resId: Int): Int = ResUtil.getColor(resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ResUtil.getDrawable(resId)

    @JvmStatic
    fun getDimensionInt(resId: Int): Int = ResUtil.getDimensionInt(resId)

    @JvmStatic
    fun getStatusBarHeight(): Int = ResUtil.getStatusBarHeight()

    @JvmStatic
    fun getSystemScreenWidth(): Int = ResUtil.getSystemScreenWidth()

    @JvmStatic
    fun getSystemScreenHeight(): Int = ResUtil.getSystemScreenHeight()
}
