/*
 * Builds a friend-KTV music feedback dialog for the given feedback content with the source tag
 * "search". It then passes the dialog to moveToBack together with the owner fragment and its
 * context.
 */
package app.ktv.anchor.ui

import android.content.Context
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog

/**
 * Lambda for opening the music feedback dialog from search
 */
class SearchOpenLambda(
    private val owner: FriendsKtvRoomDialogFragment,
    context: Context?
) : (FeedbackPredicateContent) -> Unit {

    override fun invoke(feedbackContent: FeedbackPredicateContent) {
        KtvMusicFeedbackDialog.FACTORY.create(
            KtvMusicFeedbackDialog.FeedbackScene.FRIEND_KTV,
            feedbackContent,
            "search",
            true
        ).moveToBack(owner.context, owner, false)
    }
}
