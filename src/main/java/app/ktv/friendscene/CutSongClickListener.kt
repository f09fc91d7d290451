/*
 * Handles a tap on the cut-song button of a singer info view. It reads the view's current music
 * panel and playback progress, shows a feedback hint dialog only early in the song, tells the item
 * click listener about the cut, and reports the click.
 */
package app.ktv.friendscene

import android.content.Context
import android.view.View
import app.ktv.groupinvite.KtvRoomFeedbackHintDialog
import app.ktv.music.stats.KtvReporter
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSingerSingInfoView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog

class CutSongClickListener(
    val singerInfoView: MimeTorSingerSingInfoView,
    val context: Context
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 75269).isSupported) return
        // Without a music panel the click ends here, so nothing is shown, forwarded or reported.
        val panel = (singerInfoView.musicPanel ?: return)
        // The range is inclusive and excludes negatives: a progress of 12000 opens the dialog,
        // while 45000 or -1 does not.
        if (singerInfoView.progress in 0..WHEN_NOT_PREVIEW_ALLOWED_CUT_SONG_TIME) {
            val musicName = panel.songDetail?.title ?: ""
            val musicSinger =
                singerInfoView.musicPanel?.songDetail?.author ?: ""
            KtvRoomFeedbackHintDialog.newInstance(
                FeedbackPredicateContent(musicName, musicSinger),
                KtvMusicFeedbackDialog.FeedbackScene.FRIEND_KTV,
                true,
                singerInfoView.passThroughFeedbackDismissListener
            ).showInFragmentManager(context)
        }
        // The same range test is passed along, so for a progress of 12000 the listener gets true
        // and for 45000 it gets false.
        singerInfoView.onItemClickListener?.onSongClick(
            panel, singerInfoView.progress in 0..WHEN_NOT_PREVIEW_ALLOWED_CUT_SONG_TIME
        )
        // Reporting runs whether or not the dialog opened or a listener was set.
        KtvReporter.reportArtistButtonClick(
            "cut", panel.fromRequestType, panel.getSongIdsString(), panel.songDetail.author
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Progress up to which cutting a song opens the feedback dialog
        private const val WHEN_NOT_PREVIEW_ALLOWED_CUT_SONG_TIME = 30000L
    }
}
