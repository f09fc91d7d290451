/*
 * Opens the fans club request dialog from the top-left entry when the anchor info widget's fans
 * club icon is clicked, then tracks the click along with whether the viewer is the owner. Patch
 * redirects at three levels (the listener, static and instance) can each take over and skip the
 * rest.
 */
package app.live.vs.listener

import android.view.View
import app.live.vs.fans.FansDialogLauncher
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.chatroom.vs.widget.VSAnchorInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class CyvaLiaClickListener(val widget: VSAnchorInfoWidget) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 54787).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(widget, "fans_club_button"), null,
                VSAnchorInfoWidget.changeQuickRedirect, true, 54802).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any?>("fans_club_button"), widget,
                    VSAnchorInfoWidget.changeQuickRedirect, false, 54811).isSupported) {
                FansDialogLauncher.showRequestDialog("fans_club_button", "top_left")

                val params = HashMap<String, String>()
                // The value is "0" for the owner and "1" for every other viewer.
                params["vs_is_audience"] = if (widget.isOwner) "0" else "1"
                params["vs_fanclub_position"] = "top_left"

                val dc = widget.dataCenter
                // Without a data center the dialog still opens, but no tracking event is sent.
                if (dc != null) {
                    EventTracker.of(dc).track("fans_club_icon_click", params)
                }
            }
        }
    }
}
