/*
 * Starts the purchase flow from the paid block's trial-end page and tracks the buy click, unless a
 * patch redirect handles the click first.
 */
package app.live.vs.listener

import android.view.View
import app.common.util.isPortrait
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TryEndGoBuyClickListener(val widget: VSPaidBlockWidget): View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 55050).isSupported) {
            return
        }
        // The schema, tagged with the "try_end_page" source, is stored on the widget before
        // handleBuyAction is called, so it is already in place when the buy action runs with the
        // current orientation.
        widget.pendingSchema = VSPaidBlockWidget.buildDialogSchema(widget, "try_end_page")
        VSPaidBlockWidget.handleBuyAction(widget, isPortrait(widget.dataCenter), true)


        EventTracker.of(widget.dataCenter).track("vs_video_try_end_page_gobuy_click", null)
    }
}
