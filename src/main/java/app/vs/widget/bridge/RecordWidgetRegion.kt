/*
 * Runnable that stores the widget's on-screen rectangle in the data center under
 * "data_vs_interactive_widget_region"; SetWidgetShownMethod posts it to the view.
 */
package app.vs.widget.bridge

import android.graphics.RectF
import android.view.View

class RecordWidgetRegion(
    private val context: FlowContract,
    private val webView: View
) : Runnable {

    override fun run() {
        val location = IntArray(2)
        webView.getLocationOnScreen(location)
        // The right and bottom edges come from layoutParams width and height, not the measured
        // size. For example, location (100, 400) with params 300x200 gives the rect (100, 400,
        // 400, 600).
        val rect = RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + webView.layoutParams.width).toFloat(),
            (location[1] + webView.layoutParams.height).toFloat()
        )
        context.dataCenter!!.put("data_vs_interactive_widget_region", rect)
    }
}
