package app.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.ss.android.common.applog.GlobalContext

/**
 * Resources of the application context (set at start in GlobalContext): strings, colours,
 * drawables, dimensions, and dp/sp/px conversions with its display metrics.
 */
object ResUtil {
    @JvmStatic
    val context: Context
        get() = GlobalContext.getContext()

    @JvmStatic
    val resources: Resources
        get() = context.resources

    /** The resources, or null before the application context is set. */
    @JvmStatic
    fun getResources2(): Resources? = GlobalContext.getContext()?.resources

    @JvmStatic
    fun getDensity(): Float = resources.displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * getDensity()

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    /** Rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPxInt(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dpToPxInt(dp.toFloat())

    @JvmStatic
    fun pxToDp(px: Float): Int = (px / getDensity() + 0.5f).toInt()

    @JvmStatic
    fun pxToDp(px: Int): Int = pxToDp(px.toFloat())

    @JvmStatic
    fun spToPxRaw(sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()

    @JvmStatic
    fun getString(resId: Int): String = resources.getString(resId)

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = resources.getString(resId, *args)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable = ContextCompat.getDrawable(context, resId)!!

    @JvmStatic
    fun getDimension(resId: Int): Float = resources.getDimension(resId)

    @JvmStatic
    fun getDimensionInt(resId: Int): Int = resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDisplayWidth(): Int = resources.displayMetrics.widthPixels

    @JvmStatic
    fun getSystemScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getSystemScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** The status bar height of the system theme, 0 when it declares none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setBackground(view: View?, drawable: Drawable?) {
        view?.background = drawable
    }
}
