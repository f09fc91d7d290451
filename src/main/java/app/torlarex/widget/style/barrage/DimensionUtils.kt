package app.torlarex.widget.style.barrage

import android.content.res.Resources

object DimensionUtils {
    // 转换单位：dp to px
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Uses the system display density, not a per-context one. Adding 0.5 before truncating
        // rounds to the nearest pixel: 16 dp at density 2 gives 32 px.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
