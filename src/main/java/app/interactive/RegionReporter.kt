/*
 * Runnable that measures the view's on-screen position and stores the resulting rectangle in the
 * host's DataCenter as the widget region.
 */
package app.interactive

import android.graphics.RectF
import android.view.View

/**
 * 把互动控件在屏幕上的区域写入 DataCenter
 */
class RegionReporter(private val host: InteractiveComponent, private val view: View) : Runnable {

    override fun run() {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Needs host.dataCenter set before running, or the !! throws; right and bottom are the
        // screen origin plus the layout-param width and height.
        host.dataCenter!!.put("data_vs_interactive_widget_region", RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.layoutParams.width).toFloat(),
            (location[1] + view.layoutParams.height).toFloat())
        )
    }
}
