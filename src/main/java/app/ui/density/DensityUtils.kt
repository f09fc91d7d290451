/*
 * Converts density-independent pixels to pixels by multiplying by a display density, taken either
 * from the system resources or from a given context.
 */
package app.ui.density

import android.content.Context
import android.content.res.Resources
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DensityUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(dp), null, changeQuickRedirect, true, 102546)
        if (result.isSupported) {
            return result.result as Float
        }
        // Example: 10 dp at density 2.75 gives 27.5 px. System metrics ignore any density a
        // context overrides.
        return dp * Resources.getSystem().displayMetrics.density
    }

    /** With the context's own display metrics, so app-level density settings count. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
