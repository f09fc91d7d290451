/*
 * Restricts the parent's card lookup to type 9 cards, and only while the type 9 experiment is
 * enabled. It supplies a room bottom-right card condition observer, which the lazy block creates
 * only when such a card exists for the session's room. getObserver returns null when the card is
 * missing or has another type, or when the experiment is off as the block runs.
 */
package app.feedback.condition

import app.common.util.CoroutineUtils
import app.feedback.light.FeedbackViewContract
import app.feedback.light2.FeedbackExperiments
import g.a.a.a.v1.feedback.session.FeedbackSession
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.feedback.condition.observer.RoomBottomRightCardConditionObserver
import com.bytedance.ies.sdk.widgets.DataCenter

class Type9CardCondition(
    lightContext: FeedbackViewContract,
    feedbackSession: FeedbackSession,
    center: DataCenter
) : LightFeedbackController(lightContext, feedbackSession, center) {

    /**
     * The type and experiment checks both run through getFeedbackCardById, so the observer
     * reflects their state when this block runs.
     */
    val observer = CoroutineUtils.createLazy {
        if (getFeedbackCardById(feedbackSession.roomId) != null) {
            RoomBottomRightCardConditionObserver(
                this,
                feedbackSession,
                center
            )
        } else {
            null
        }
    }

    override fun getObserver(): TriggerObserver? {
        return observer.value
    }

    override fun getFeedbackCardById(feedbackId: Long): FeedbackCard? {
        // Both conditions must hold; otherwise null, and a match returns the parent's card
        // unchanged.
        return super.getFeedbackCardById(feedbackId)?.takeIf { it.feedbackType == 9 && FeedbackExperiments.isType9Enabled() }
    }
}
