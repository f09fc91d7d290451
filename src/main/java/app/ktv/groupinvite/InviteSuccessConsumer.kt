/*
 * Callback that builds the song-info music feedback dialog for the given content, with the source
 * string search. It passes the dialog to moveToBack with the room dialog fragment and its context.
 */
package app.ktv.groupinvite

import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 以搜索为来源打开歌曲信息反馈弹窗。
 */
class InviteSuccessConsumer(private val fragment: KtvRoomDialogFragment) :
    (FeedbackPredicateContent) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(content: FeedbackPredicateContent) {
        if (PatchProxy.proxy(arrayOf<Any>(content), this, changeQuickRedirect, false, 78317).isSupported) {
            return
        }
        // Each call creates a new dialog instance through the factory; nothing is created when
        // PatchProxy reports the call as supported.
        KtvMusicFeedbackDialog.FACTORY.create(
            KtvMusicFeedbackDialog.FeedbackScene.PRIVINIX_SONG_INFO, content, "search"
        )
            .moveToBack(fragment.context, fragment, false)
    }
}
