/*
 * Submit handler for the feedback dialog. Once the dialog's content passes validation, it confirms
 * with a flag telling whether a tag was chosen, runs the cancel hook, notifies any link
 * controller, switches link mode according to that flag and closes the dialog.
 */
package app.live.sytato.pk.dialog

import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.FenneVanFeedbackView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FeedbackSubmitListener(private val dialog: FenneVanFeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 14065).isSupported) {
            return
        }
        // Failing validation leaves the dialog open and reports nothing.
        if (FenneVanFeedbackDialog.validateContent(dialog)) {
            // A null or empty selected tag counts as no feedback; in that case the save step below
            // is skipped and link mode is switched with false.
            val hasFeedback = !TextUtils.isEmpty(dialog.getViewById<FenneVanFeedbackView>(R.id.feedback_view).selectedTag)
            FenneVanFeedbackDialog.onDialogConfirm(dialog, hasFeedback)
            FenneVanFeedbackDialog.onDialogCancel(dialog)
            dialog.linkController?.onConfirm(dialog)
            if (hasFeedback) {
                FenneVanFeedbackDialog.saveFeedbackAndSwitchLink(dialog)
                FenneVanFeedbackDialog.switchLinkMode(dialog, true)
            } else {
                FenneVanFeedbackDialog.switchLinkMode(dialog, false)
            }
            dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
