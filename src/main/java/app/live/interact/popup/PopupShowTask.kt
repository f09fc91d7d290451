/*
 * Shows the widget's apply popup anchored to its toolbar view; both fields must already be set
 * when this runs.
 */
package app.live.interact.popup

import app.common.util.ScreenUtils2

class PopupShowTask(val widget: MoreToolbarWidget) : Runnable {
    override fun run() {
        widget.loadingViewContainer!!.show(widget.backgroundView!!, 1, 0, ScreenUtils2.dpToPxInt(2f), ScreenUtils2.dpToPxInt(5f))
    }
}
