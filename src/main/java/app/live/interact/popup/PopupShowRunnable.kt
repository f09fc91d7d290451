/*
 * Posted by InteractApplyWidget to show its popup anchored to rootView, with offsets of 2 dp and 5
 * dp.
 */
package app.live.interact.popup

import app.common.util.ScreenUtils2

class PopupShowRunnable(host: InteractApplyWidget) : Runnable {
    val host: InteractApplyWidget

    init {
        this.host = host
    }

    override fun run() {
        host.popup!!.show(host.rootView!!, 1, 0, ScreenUtils2.dpToPxInt(2.0f), ScreenUtils2.dpToPxInt(5.0f))
    }
}
