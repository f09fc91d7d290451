/*
 * Guide dialog shown before music feedback. newInstance stores the content, scene, auto-play flag
 * and dismiss listener directly on the instance, and onViewCreated wires the two buttons from
 * those values. Cancel clears and dismisses the dialog, then calls the listener. Confirm dismisses
 * the dialog and opens the feedback dialog with source cut_song, without calling the listener.
 */
package app.ktv.groupinvite

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog
import app.ktv.groupdialog.LyricsDialogFragment
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 反馈引导弹窗：取消时关闭并通知监听，确认时打开切歌反馈弹窗。
 */
class KtvRoomFeedbackHintDialog : LyricsDialogFragment() {
    /**
     * These defaults apply only when the dialog is built without newInstance.
     */
    private var feedbackType = KtvMusicFeedbackDialog.FeedbackScene.PRIVINIX_SONG_INFO
    private var predicateContent = FeedbackPredicateContent("", "")
    private var autoPlay = false
    /**
     * This listener is read only by the cancel button; when it is null, cancel just closes the
     * dialog.
     */
    private var dismissListener3: DialogInterface.OnDismissListener? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The values go into plain fields rather than fragment arguments, and autoPlay defaults to
         * false when it is omitted.
         */
        fun newInstance(
            predicateContent: FeedbackPredicateContent,
            feedbackType: KtvMusicFeedbackDialog.FeedbackScene,
            autoPlay: Boolean = false,
            dismissListener: DialogInterface.OnDismissListener?
        ): KtvRoomFeedbackHintDialog {
            val dialog = KtvRoomFeedbackHintDialog()
            dialog.predicateContent = predicateContent
            dialog.feedbackType = feedbackType
            dialog.autoPlay = autoPlay
            dialog.dismissListener3 = dismissListener
            return dialog
        }
    }

    override fun getFragmentTag(): String {
        return "KtvRoomFeedbackHintDialog"
    }

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_dialog_ktv_room_feedback_guide
    }

    override fun onViewCreated(view2: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view2, bundle), this, changeQuickRedirect, false, 78348).isSupported) {
            return
        }
        super.onViewCreated(view2, bundle)
        view2.findViewById<TextView>(R.id.ktv_music_feedback_guide_cancel).setOnClickListener {
            if (PatchProxy.proxy(arrayOf<View>(it), this, changeQuickRedirect, false, 78344).isSupported) {
                return@setOnClickListener
            }
            dismissAndClear()
            // The listener receives the fragment's dialog property as read after dismissAndClear
            // has already run.
            dismissListener3?.onDismiss(dialog)
        }
        view2.findViewById<TextView>(R.id.ktv_music_feedback_guide_go).setOnClickListener(debounceClick {
            if (PatchProxy.proxy(arrayOf<View>(it), this, changeQuickRedirect, false, 78345).isSupported) {
                return@debounceClick
            }
            // The guide closes first, and only then is the feedback dialog created from the stored
            // scene, content and autoPlay.
            dismiss()
            KtvMusicFeedbackDialog.FACTORY.create(feedbackType, predicateContent, "cut_song", autoPlay)
                .moveToBack(context, this)
        })
    }
}
