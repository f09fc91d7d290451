/*
 * Opens LinkDistributeSettingDialog from the tips dialog's range row, starting from the stored
 * range. Each value the picker reports is passed back to the tips dialog's label through
 * onRangeChanged.
 */
package app.live.interact.scene

import android.view.View
import app.live.interact.linkdistribute.LinkDistributeSettingDialog
import app.playback.progress.ProgressCallback
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MoreClickListener(val dialog: ChatRoomDistributeTipsDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 24543).isSupported) {
            return
        }
        // The tips dialog must be attached when the row is clicked, because its context is read
        // with !!.
        val ctx = dialog.context!!
        val value = LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.value.value
        LinkDistributeSettingDialog(ctx, value, "first_link",
            dimWindow = false,
            callback = object : ProgressCallback {
                override fun onProgress(value: Int) {
                    if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 24542).isSupported) {
                        return
                    }
                    // Each reported value relabels the tips dialog's range row; nothing is stored
                    // here.
                    dialog.onRangeChanged(value)
                }
            }).let {
            it.buildItems()
            it.show()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
