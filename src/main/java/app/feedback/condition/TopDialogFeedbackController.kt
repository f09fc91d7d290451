/*
 * Limits light feedback to cards of type 7 or 8 while the feedback experiment is enabled, and
 * supplies a TopDialogConditionObserver as the trigger observer.
 */
package app.feedback.condition

import app.feedback.light.FeedbackViewContract
import app.feedback.light2.FeedbackExperiments
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.feedback.condition.observer.TopDialogConditionObserver
import com.bytedance.ies.sdk.widgets.DataCenter
import g.a.a.a.v1.feedback.session.FeedbackSession

class TopDialogFeedbackController(
    lightContext: FeedbackViewContract,
    feedbackSession: FeedbackSession,
    dataCenter: DataCenter
) :
    LightFeedbackController(lightContext, feedbackSession, dataCenter) {
    /**
     * Replaces the inherited observer. It is created only if the filtered lookup finds a card on
     * first access, and a null result stays cached.
     */
    private val topDialogObserver by lazy {
        if (getFeedbackCardById(feedbackSession.roomId) != null) {
            TopDialogConditionObserver(this, feedbackSession, dataCenter)
        } else {
            null
        }
    }

    override fun getObserver(): TriggerObserver? {
        return topDialogObserver
    }

    /**
     * Returns null unless the stored card has type 7 or 8 and the experiment flag is on. For other
     * cards, show() therefore skips the preview cache write.
     */
    override fun getFeedbackCardById(id: Long): FeedbackCard? {
        return super.getFeedbackCardById(id)
            ?.takeIf {
                it.feedbackType == 7 || it.feedbackType == 8
            }?.takeIf {
                FeedbackExperiments.isFeatureEnabled()
            }
    }
}
