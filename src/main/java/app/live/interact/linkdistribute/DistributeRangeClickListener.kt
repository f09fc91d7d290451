/*
 * Opens the chatroom distribution range dialog when its view is clicked. onClick reads the saved
 * range and builds a LinkDistributeSettingDialog with it. It routes every progress value from that
 * dialog to ChatRoomGuestSettingDialog.onDistributeStatusChanged for the host, then shows the
 * dialog and reports the click.
 */
package app.live.interact.linkdistribute

import android.view.View
import app.playback.progress.ProgressCallback
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DistributeRangeClickListener(val host: ChatRoomGuestSettingDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 26854).isSupported) {
            return
        }
        // A host with no context throws here, before any dialog is built or any click is reported.
        val context = host.context ?: throw NullPointerException()
        val range = LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.get().value
        val dialog = LinkDistributeSettingDialog(context, range, "live_settings",
                false, object : ProgressCallback {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onProgress(progress: Int) {
                if (PatchProxy.proxy(arrayOf(progress), this, changeQuickRedirect, false, 26853).isSupported) {
                    return
                }
                // Each progress value is passed on unchanged; this listener keeps no state of its
                // own.
                ChatRoomGuestSettingDialog.onDistributeStatusChanged(host, progress)
            }
        })
        dialog.buildItems()
        dialog.show()
        ChatRoomGuestSettingDialog.reportDistributeRangeClick()
    }

}
