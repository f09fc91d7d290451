/*
 * Holds back the top-dialog survey until the user taps close. The parent's time-window and
 * positive-message hooks only set waitToShow. The CloseButtonTrigger added in getTriggers then
 * shows the survey on close action 6 if isFeedbackReadyToShow passes. Being ready needs
 * waitToShow, no earlier show, no report, and a DEFAULT status for the room's card in the
 * LightFeedbackManager store. reset clears all three flags, so the survey shows at most once per
 * observation cycle.
 */
package com.bytedance.android.livesdk.feedback.condition.observer

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter
import live.feedback.card.LightFeedbackManager
import app.live.slide.CloseButtonTrigger
import g.a.a.a.v1.feedback.trigger.Trigger
import app.feedback.condition.FeedbackConfig
import app.feedback.light2.EventLogger
import g.a.a.a.v1.feedback.session.FeedbackSession

@Keep
class TopDialogConditionObserver(
    config: FeedbackConfig,
    feedbackSession: FeedbackSession,
    dataCenter: DataCenter?
) : TotalWatchTimeConditionObserver(config, feedbackSession, dataCenter), CloseButtonTrigger.Callback {

    /**
     * Set by either parent hook; it means the conditions are met but the display waits for a close
     * tap.
     */
    private var waitToShow = false
    /**
     * Blocks a second show until reset.
     */
    private var hasShown = false
    /**
     * Once set, no further show happens in this cycle, even if the card's status is later DEFAULT
     * again.
     */
    private var reported = false

    override fun onTimeToShow() {
        waitToShow = true
    }

    override fun onReceiveMsgToShow() {
        waitToShow = true
    }

    override fun onReport() {
        // The parent resets the watch-time trigger, marks the card COMPLETE and hides it before
        // the flag is set.
        super.onReport()

        reported = true
    }

    override fun reset() {
        // The parent clears its own flags and resets and empties the trigger list; then this
        // class's flags are cleared.
        super.reset()

        waitToShow = false
        hasShown = false
        reported = false
    }

    override fun isFeedbackReadyToShow(): Boolean {
        if (reported) {
            return false
        }

        if (waitToShow.not()) {
            return false
        }

        if (hasShown) {
            return false
        }

        // A missing store, item or card gives null, which is not DEFAULT, so the check returns
        // false.
        val feedbackItem = LightFeedbackManager.getStore()?.getFeedItem(feedbackSession.roomId)
        return feedbackItem?.feedbackCard?.status == FeedbackCard.Status.DEFAULT

    }

    override fun getTriggers(): MutableList<Trigger<Any>> {
        return super.getTriggers().apply {
            // The observer passes itself as the trigger's callback; only action 6 is handled, and
            // other values or null are ignored.
            add(
                CloseButtonTrigger(dataCenter, this@TopDialogConditionObserver).bindThisHandleAction<Int> { action: Int? ->
                    if (action == 6) {
                        onClickCloseToShow(6)
                    }
                }
            )
        }
    }

    private fun onClickCloseToShow(closeAction: Int) {
        if (isFeedbackReadyToShow()) {
            monitorTopDialogConditionObserver("show feedback by onClickCloseToShow")
            feedbackCard?.setBackToLeaveRoomAction(closeAction)
            // hasShown is set before config.show(), so another close tap in the same cycle fails
            // the readiness check.
            hasShown = true
            config.show()
        } else {
            monitorTopDialogConditionObserver("show feedback fail onClickCloseToShow.")
        }
    }

    fun monitorTopDialogConditionObserver(
        msg: String
    ) {
        EventLogger.create()
            .page("TopDialogConditionObserver")
            .message(msg)
            .add("roomId", feedbackSession.roomId)
            .add("feedback_type", feedbackCard?.feedbackType ?: "-1")
            .add("waitToShow", waitToShow)
            .add("reported", reported)
            .add("hasShown", hasShown)
            .log()
    }
}
