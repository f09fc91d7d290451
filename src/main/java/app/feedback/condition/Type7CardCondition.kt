/*
 * Restricts the parent's card lookup to type 7 cards, and only while the type 7 experiment is
 * enabled. It supplies a bottom-position condition observer, which the lazy block builds only when
 * such a card exists for the session's room. getObserver returns null when the card is missing or
 * has another type, or when the experiment is off as the block runs.
 */
package app.feedback.condition

import app.common.util.CoroutineUtils
import app.feedback.light.FeedbackViewContract
import app.feedback.light2.FeedbackExperiments
import g.a.a.a.v1.feedback.session.FeedbackSession
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.feedback.condition.observer.BottomPositionConditionObserver
import com.bytedance.ies.sdk.widgets.DataCenter

class Type7CardCondition(
    lightContext: FeedbackViewContract,
    feedbackSession: FeedbackSession,
    center: DataCenter
) : LightFeedbackController(lightContext, feedbackSession, center) {

    /**
     * The experiment flag is checked inside getFeedbackCardById, so whether an observer exists
     * depends on the flag's state when this block runs.
     */
    val observer = CoroutineUtils.createLazy {
        if (getFeedbackCardById(feedbackSession.roomId) != null) {
            BottomPositionConditionObserver(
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
        // Both conditions must hold; otherwise null, and a match passes the parent's card through
        // unchanged.
        return super.getFeedbackCardById(feedbackId)?.takeIf { it.feedbackType == 7 && FeedbackExperiments.isType7Enabled()}
    }
}
