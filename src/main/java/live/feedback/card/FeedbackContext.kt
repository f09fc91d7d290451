package live.feedback.card

import android.os.Bundle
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

    /**
     * Takes scene and action from the arguments the feed fragment was opened with (the
     * "enter_from_merge" and "enter_method" keys the explore tabs put); null arguments change nothing.
     */
    fun setEnterInfo(arguments: Bundle?) {
        arguments ?: return
        scene = arguments.getString("enter_from_merge")
        action = arguments.getString("enter_method")
    }

    companion object {
        /**
         * The context shared under "FeedbackContext" + [hash], or null when none is registered.
         */
        fun find(hash: Int): FeedbackContext? = findViewModel("FeedbackContext$hash") as? FeedbackContext
    }
}
