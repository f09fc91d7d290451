package app.renberex.videotalk.panel

import android.content.DialogInterface
import app.citymatch.ChatMatchViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Positive button of the fast-match confirm dialog, created in DynamicEmojiPanel.onFastMatch.
 */
class MatchConfirmListener(val viewModel: ChatMatchViewModel, val panel: DynamicEmojiPanel) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 22039).isSupported) {
            return
        }
        // A match is started with the panel's room.
        // With no room, only stopMatch runs. Both dialogs close in either case.
        val room = panel.room
        if (room != null) {
            viewModel.startMatch(room, 0)
        } else {
            viewModel.stopMatching()
        }
        dialog?.dismiss()
        panel.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
