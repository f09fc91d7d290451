/*
 * Base for surveys gated by a total-watch-time window and by live action messages.
 * startFeedbackObserve loads the room's card, rebuilds triggerActions from getTriggers and starts
 * them. If the card has no condition, it shows at once instead. Window entry (index 1) and
 * matching messages each set a flag. Show requests go to the subclass hooks: for type 1 once both
 * flags hold, for type 2 on entry. Negative messages, window exit and onReport hide the survey.
 */
package com.bytedance.android.livesdk.feedback.condition.observer

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter
import app.logging.LogUtils
import app.scroll.state.PageIndex
import app.live.slide.TotalWatchTimeTrigger
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.Trigger
import app.feedback.condition.FeedbackConfig
import app.feedback.light2.EventLogger
import g.a.a.a.v1.feedback.session.FeedbackSession
import app.live.message.FeedbackActionMessage

/**
 * 全局总互动时长的问卷，需要考虑全局互动时长
 */
@Keep
abstract class TotalWatchTimeConditionObserver(
    config: FeedbackConfig,
    feedbackSession: FeedbackSession,
    dataCenter: DataCenter?
) : BaseFeedbackConditionObserver(config, feedbackSession, dataCenter) {
    /**
     * True from an index-1 watch-time event until an index-2 event or reset.
     */
    var inDisplayTime = false
    /**
     * Kept after a matching positive message even outside the window, so a later window entry can
     * show without waiting for another message.
     */
    var receiveMsg = false

    abstract fun onReceiveMsgToShow()
    abstract fun onTimeToShow()

    open fun getTriggers(): MutableList<Trigger<Any>> {
        val triggers = mutableListOf<Trigger<Any>>()
        triggers.addAll(getCommonTriggers())

        val roomId = feedbackSession.roomId
        // fromTime and toTime are read from feedbackCard when this runs; startFeedbackObserve sets
        // the card before it calls this, and without a card both are null.
        val fromTime = feedbackCard?.condition?.fromTime
        val toTime = feedbackCard?.condition?.toTime

        //互动时长 集成总互动时长trigger
        triggers.addAll(listOf(TotalWatchTimeTrigger(roomId, fromTime, toTime).bindThisHandleAction {
            onTotalWatchTimeAction(it)
        }))

        return triggers
    }

    override fun handleFeedbackMsg(message: FeedbackActionMessage?) {
        // A null message, or a card with no actionIds, is ignored.
        if (message != null && feedbackCard?.condition?.actionIds != null) {
            val type = feedbackCard?.condition?.actionType?.toInt()

            // The non-null assertion relies on the actionIds check above.
            val ids = feedbackCard!!.condition.actionIds
            LogUtils.debug("FeedbackConditionObserver", "onMessage action:${message.actionId}")

            //验证实用性 msg id辨识强
            if (ids.contains(message.actionId)) {
                //负向
                if (type == 2) {
                    monitorTotalWatchTimeConditionObserver("call onHideFeedback by negative action")
                    findTriggerById(FeedbackEvent.TOTAL_WATCH_TIME_SECTION)?.reset()  //不再显示这次问卷了
                    config.hide()
                } else if (type == 1) { //正向
                    // Example: a type 1 message before the window only sets this flag; the index-1
                    // event later calls onTimeToShow.
                    receiveMsg = true

                    if (inDisplayTime) {
                        monitorTotalWatchTimeConditionObserver("call onReceiveMsgToShow")
                        onReceiveMsgToShow()
                    }
                }
            }
        }
    }

    fun monitorTotalWatchTimeConditionObserver(
        msg: String
    ) {
        EventLogger.create()
            .page("TotalWatchTimeConditionObserver")
            .message(msg)
            .add("roomId", feedbackSession.roomId)
            .add("feedback_type", feedbackCard?.feedbackType ?: "-1")
            .log()
    }

    override fun onReport() {
        monitorTotalWatchTimeConditionObserver("onReport")
        // Does the same as the negative-message path, and also marks the card COMPLETE.
        findTriggerById(FeedbackEvent.TOTAL_WATCH_TIME_SECTION)?.reset()
        feedbackCard?.updateFeedbackStatus(FeedbackCard.Status.COMPLETE)
        config.hide()
    }

    open fun onTotalWatchTimeAction(state: PageIndex?) {
        // A null state and any index other than 1 or 2 are ignored.
        state?.apply {
            if (this.index == 1) {//进入互动时长内
                inDisplayTime = true

                val type = feedbackCard?.condition?.actionType?.toInt()

                // Type 1 shows at entry only if a message already arrived, otherwise
                // handleFeedbackMsg shows it later; type 2 shows at entry with no message needed.
                if (type == 1) {
                    if (receiveMsg) { //接收到了Msg 已经符合条件了，进入互动区域后直接显示 免去下一次互动延迟
                        monitorTotalWatchTimeConditionObserver("call onTimeShow")
                        onTimeToShow()
                    }
                } else if (type == 2) {
                    monitorTotalWatchTimeConditionObserver("call onTimeShow")
                    onTimeToShow()
                }
            } else if (this.index == 2) { //超出互动区域、不显示问卷
                monitorTotalWatchTimeConditionObserver("call onHideFeedback by show time limit.")
                // Leaving the window hides the survey for both types, but receiveMsg is kept.
                inDisplayTime = false
                config.hide()
            }
        }
    }

    override fun reset() {
        inDisplayTime = false
        receiveMsg = false

        // Each trigger is reset before the list is emptied, so none keeps observing after reset.
        triggerActions.forEach {
            it.reset()
        }

        triggerActions.clear()
    }

    override fun startFeedbackObserve() {
        val feedbackCard = config.getFeedbackCardById(feedbackSession.roomId)

        // With no card for the room, the method returns without touching feedbackCard or the
        // current triggers.
        if (feedbackCard != null) {
            monitorTotalWatchTimeConditionObserver("startFeedbackObserve")
            this.feedbackCard = feedbackCard
        } else {
            return
        }

        // Old triggers are reset and removed first, so a repeated start does not leave two sets
        // observing.
        triggerActions.forEach {
            it.reset()
        }
        triggerActions.clear()
        triggerActions.addAll(getTriggers())

        if (feedbackCard.condition != null) {
            triggerActions.forEach {
                it.startObserve()
            }
        } else {
            // With no condition, the triggers are built but never started, and the survey shows at
            // once.
            config.show()
        }
    }
}
