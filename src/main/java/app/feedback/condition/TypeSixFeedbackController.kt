/*
 * Restricts light feedback to cards whose feedbackType is 6, keeping the inherited show, hide and
 * observer behaviour.
 */
package app.feedback.condition

import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter
import g.a.a.a.v1.feedback.session.FeedbackSession
import app.feedback.light.FeedbackViewContract

class TypeSixFeedbackController(
    lightContext: FeedbackViewContract,
    feedbackSession: FeedbackSession,
    dataCenter: DataCenter
) :
    LightFeedbackController(lightContext, feedbackSession, dataCenter) {
    /**
     * Other card types yield null, so the inherited lazy observer is never created for them.
     */
    override fun getFeedbackCardById(id: Long): FeedbackCard? {
        return super.getFeedbackCardById(id)?.takeIf { it.feedbackType == 6 }
    }

}
