/*
 * Forwards feedback-view change events to the dialog's cancel hook, so each change in the feedback
 * selection triggers the same handling as a cancel without dismissing the dialog.
 */
package app.live.sytato.pk.dialog

import com.bytedance.android.live.renberex.chatroom.chatroom.widget.FenneVanFeedbackView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FeedbackChangeListener(private val dialog: FenneVanFeedbackDialog) : FenneVanFeedbackView.OnFeedbackChangeListener {
    override fun onFeedbackChanged() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14068).isSupported) {
            return
        }
        FenneVanFeedbackDialog.onDialogCancel(dialog)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
