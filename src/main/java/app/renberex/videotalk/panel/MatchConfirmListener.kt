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
        // A match is started with the panel's room, and then stopMatch is called right after it.
        // With no room, only stopMatch runs. Both dialogs close in either case.
        panel.room?.run { viewModel.startMatch(this, 0) }
        viewModel.stopMatching()
        dialog?.dismiss()
        panel.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
