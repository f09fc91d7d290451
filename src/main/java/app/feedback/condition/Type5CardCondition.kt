/*
 * Narrows the parent controller's card lookup to cards whose feedbackType converts to 5, and
 * returns null for any other type or a missing card.
 */
package app.feedback.condition

import app.feedback.light.FeedbackViewContract
import g.a.a.a.v1.feedback.session.FeedbackSession
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter

class Type5CardCondition(
    lightContext: FeedbackViewContract,
    feedbackSession: FeedbackSession,
    center: DataCenter
) : LightFeedbackController(lightContext, feedbackSession, center) {
    /**
     * A null feedbackType gives null from the safe call, which never equals 5, so the result is
     * null.
     */
    override fun getFeedbackCardById(feedbackId: Long): FeedbackCard? {
        return super.getFeedbackCardById(feedbackId)?.takeIf { it.feedbackType?.toInt() == 5 }
    }
}
