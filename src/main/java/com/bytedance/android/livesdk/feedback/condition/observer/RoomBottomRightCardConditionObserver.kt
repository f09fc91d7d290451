/*
 * Shows a bottom-right slot survey only while no other card holds that slot, and takes it down
 * when another card appears there. It builds on the total-watch-time observer: the window and
 * positive-message hooks both call tryToShow, which checks the BottomRightCardTrigger that
 * getTriggers adds. That same trigger's action retracts a survey that is SHOWING. Each decision is
 * logged with the room id, the feedback type and the slot state.
 */
package com.bytedance.android.livesdk.feedback.condition.observer

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter
import app.logging.LogUtils
import app.live.slide.BottomRightCardTrigger
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.Trigger
import app.feedback.condition.FeedbackConfig
import app.feedback.light2.EventLogger
import g.a.a.a.v1.feedback.session.FeedbackSession

/**
 * 右中下卡位问卷，需要考虑其他卡是否已经显示
 */
@Keep
class RoomBottomRightCardConditionObserver(
    config: FeedbackConfig,
    feedbackSession: FeedbackSession,
    dataCenter: DataCenter?
) : TotalWatchTimeConditionObserver(config, feedbackSession, dataCenter) {

    private fun isAnyOtherCardShowing(): Boolean {
        val trigger =
            findTriggerById(FeedbackEvent.BOTTOM_RIGHT_CARD_SHOW) as? BottomRightCardTrigger
        // If no BottomRightCardTrigger is registered yet, the null falls back to true, so
        // tryToShow treats the slot as taken and does not show.
        return trigger?.hasVisibleElement() ?: true
    }

    /**
     * 监听右中下卡位事件，收受其他卡可能出现时候的事件，影响当前问卷的显示与否
     */
    private fun onBottomRightOtherCardShow() {
        feedbackCard?.let {
            // Only a survey that is on screen is retracted; a DEFAULT or COMPLETE card is left
            // alone.
            if (it.status != FeedbackCard.Status.SHOWING) {
                return
            }
            monitorRoomBottomRightCardConditionObserver("hide feedback by other card is gonging to show")

            // The status becomes COMPLETE before the hide, so a repeated trigger action finds a
            // non-SHOWING card and returns early.
            it.updateFeedbackStatus(FeedbackCard.Status.COMPLETE)
            config.hide()  //关闭显示
        }
    }

    private fun tryToShow() {
        if (isAnyOtherCardShowing().not()) {
            monitorRoomBottomRightCardConditionObserver("call show bottom right card feedback")
            config.show()
        } else {
            monitorRoomBottomRightCardConditionObserver("show feedback fail.other card is showing")
            LogUtils.info("FeedbackConditionObserver", "讲解卡位置问卷：show feedback fail.other card is showing")
        }
    }

    fun monitorRoomBottomRightCardConditionObserver(
        msg: String
    ) {
        // isAnyOtherCardShowing is checked again each time this logs, so the logged value is the
        // slot state at log time.
        EventLogger.create()
            .page("RoomBottomRightCardConditionObserver")
            .message(msg)
            .add("roomId", feedbackSession.roomId)
            .add("feedback_type", feedbackCard?.feedbackType ?: "-1")
            .add("isAnyOtherCardShowing", isAnyOtherCardShowing())
            .log()
    }

    override fun getTriggers(): MutableList<Trigger<Any>> {
        return super.getTriggers().apply {
            // The trigger comes after the parent's common and watch-time triggers, and its Boolean
            // payload is ignored: any action runs the retraction check.
            add(
                BottomRightCardTrigger(dataCenter).bindThisHandleAction<Boolean> {
                    onBottomRightOtherCardShow()
                }
            )
        }
    }

    override fun onReceiveMsgToShow() {
        tryToShow()
    }

    override fun onTimeToShow() {
        tryToShow()
    }
}
