package app.host.base.live.common.ui.screen

import app.car.status.ScreenUtils2

object ScreenUtils {
    /** The design width in dp that the density conversion targets (the app's common one). */
    @JvmStatic
    fun getTargetDp(): Int = ScreenUtils2.getTargetDp()
}
