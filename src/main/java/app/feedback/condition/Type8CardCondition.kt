/*
 * Restricts the parent's card lookup to type 8 cards and supplies a bottom-position condition
 * observer for them. The lazy block creates the observer only when the session's room has a type 8
 * card, and otherwise leaves it null. Unlike type 7, no experiment flag gates this type.
 */
package app.feedback.condition

import app.common.util.CoroutineUtils
import app.feedback.light.FeedbackViewContract
import g.a.a.a.v1.feedback.session.FeedbackSession
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.feedback.condition.observer.BottomPositionConditionObserver
import com.bytedance.ies.sdk.widgets.DataCenter

class Type8CardCondition(
    lightContext: FeedbackViewContract,
    feedbackSession: FeedbackSession,
    center: DataCenter
) : LightFeedbackController(lightContext, feedbackSession, center) {

    /**
     * Looks up the card with the session's room id; a null result here leaves getObserver
     * returning null.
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
        // Any card whose type is not 8, including a null type, becomes null.
        return super.getFeedbackCardById(feedbackId)?.takeIf { it.feedbackType == 8 }
    }
}
