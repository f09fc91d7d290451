/*
 * Opens a music feedback dialog for a song-info predicate reported from search, using the hosting
 * dialog fragment.
 */
package app.ktv.privinix.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog
import ktv.feedback.dialog.KtvMusicFeedbackDialog.FeedbackScene

public class SearchSongHandler(@JvmField val fragment: KtvDialogFragmentV2) :
  Function1<FeedbackPredicateContent, Unit> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun invoke(predicate: FeedbackPredicateContent) {
      if (PatchProxy.proxy(arrayOf<Any?>(predicate), this, changeQuickRedirect, false, 76837).isSupported) {
  
          return
      }
      // The dialog is built for the PRIVINIX_SONG_INFO scene with "search" as the source label,
      // then handed the fragment's context, the fragment itself and a false flag through
      // moveToBack.
      KtvMusicFeedbackDialog.FACTORY.create(FeedbackScene.PRIVINIX_SONG_INFO,
          predicate,
          "search")
          .moveToBack(this.fragment.getContext(), this.fragment, false)
  }
}
