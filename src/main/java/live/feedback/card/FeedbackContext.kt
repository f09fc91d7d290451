package live.feedback.card

import app.event3.CompletableViewModel
import app.event3.findViewModel
import com.bytedance.android.live.base.model.feedback.FeedbackCard

/**
 * What a feedback card view logs with its events: where the feed was entered from (scene,
 * action), the request and log ids, the source room and the card itself. FeedbackCardFragment
 * shares it under "FeedbackContext" + its hashCode.
 */
class FeedbackContext : CompletableViewModel() {

    var scene: String? = null

    var action: String? = null

    var sessionId: String? = null

    var logId: String? = null

    var roomId: Long? = null

    var feedbackCard: FeedbackCard? = null

    companion object {
        /**
         * The context shared under "FeedbackContext" + [hash], or null when none is registered.
         */
        fun find(hash: Int): FeedbackContext? = findViewModel("FeedbackContext$hash") as? FeedbackContext
    }
}
