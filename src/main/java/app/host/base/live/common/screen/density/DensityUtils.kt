package app.host.base.live.common.screen.density

import android.content.res.Resources

object DensityUtils {
    /** The panel's own density (dpi), before any app-level density conversion. */
    @JvmStatic
    fun getLcdDensity(): Int = Resources.getSystem().displayMetrics.densityDpi
}
