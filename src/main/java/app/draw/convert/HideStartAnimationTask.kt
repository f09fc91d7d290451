/*
 * Runnable that ends the start-game animation phase on the widget, returning early if the widget
 * has no data center. Without drawing enabled, it posts state 2 to the view model. Otherwise it
 * clears isGameStarted, broadcasts the finish-animation command with 0, and hides the start
 * animation view (8 is View.GONE).
 */
package app.draw.convert

import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideStartAnimationTask internal constructor(private val widget: LiveGuessDrawPlayWidget) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 57284).isSupported) {
            return
        }
        val dataChannel = widget.dataCenter ?: return
        if (!widget.isDrawEnabled) {
            widget.drawViewModel.stateData().postValue(2)
        } else {
            widget.isGameStarted = false
            dataChannel.put("cmd_broadcast_finish_draw_animation", 0)
            UIUtils.setViewVisibility(widget.mStartGameAnimation, 8)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
