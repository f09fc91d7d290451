/*
 * Decides when a room's feedback card is shown or hidden. startFeedbackObserve loads the card,
 * rebuilds the trigger list from the common triggers plus a watch-time insert trigger and a
 * watch-time remove trigger, and then either shows the card at once or starts the triggers.
 * InsertTimeHandler and RemoveTimeHandler call back into this observer. They share the visible and
 * pendingShow flags with handleFeedbackMsg, which reacts to matching action messages. onReport and
 * reset tear that state down.
 */
package app.feedback.condition

import app.feedback.light2.EventLogger
import g.a.a.a.v1.feedback.session.FeedbackSession
import app.live.slide.WatchTimeToInsertTrigger
import app.live.slide.WatchTimeToRemoveTrigger
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.Trigger
import app.live.message.FeedbackActionMessage
import app.logging.LogUtils
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.feedback.condition.observer.BaseFeedbackConditionObserver
import com.bytedance.ies.sdk.widgets.DataCenter

class FeedbackConditionObserver(config: FeedbackConfig,
                                feedbackSession: FeedbackSession,
                                dataCenter: DataCenter)
    : BaseFeedbackConditionObserver(config, feedbackSession, dataCenter) {

    companion object {
        private const val TAG = "FeedbackService"
    }

    /**
     * Set true by InsertTimeHandler when the insert time has passed but the card was not shown.
     * Cleared by RemoveTimeHandler, reset and startFeedbackObserve. handleFeedbackMsg reads it for
     * action type 1.
     */
    var visible = false
    /**
     * Set when a type-1 action arrives before visible is true, so InsertTimeHandler shows the card
     * once the insert time fires. Only reset clears it.
     */
    var pendingShow = false

    /**
     * Logs under the FeedbackService page with the room id and card type, using "-1" when there is
     * no card.
     */
    fun reportEvent(tag: String) {
        EventLogger.create().page("FeedbackService")
                .message(tag)
                .add("roomId", feedbackSession.roomId)
                .add("feedback_type", feedbackCard?.feedbackType ?: "-1")
                .log()
    }

    /**
     * Acts only when the card has a condition with actionIds and the message's actionId is in that
     * list. For example, with actionIds [5, 7] and actionType 2, message 7 resets both watch-time
     * triggers and hides the card, while message 3 is ignored.
     */
    override fun handleFeedbackMsg(message: FeedbackActionMessage?) {
        feedbackCard?.condition?.let {
            it.actionIds?.let { ids ->
                //只处理满足条件的action Id
                val actionType = it.actionType?.toInt()
                LogUtils.debug(TAG, "onMessage action:" + message?.actionId)
                if (message != null && ids.contains(message.actionId)) {
                    // Action types other than 1 and 2 fall through and do nothing.
                    when (actionType) {
                        2 -> {
                            reportEvent("hide by negative action")
                            findTriggerById(FeedbackEvent.WATCH_TIME_TO_INSERT)?.reset()
                            findTriggerById(FeedbackEvent.WATCH_TIME_TO_REMOVE)?.reset()
                            //抵消事件，隐藏气泡
                            config.hide()
                        }
                        1 -> {
                            //需要响应的动作类型1为显示类型的气泡
                            if (visible) {
                                reportEvent("show by action")
                                config.show()
                            } else {
                                pendingShow = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the card COMPLETE, resets both watch-time triggers, then hides the card.
     */
    override fun onReport() {
        //上报成功端上按钮消失
        reportEvent("onReport")
        feedbackCard?.updateFeedbackStatus(FeedbackCard.Status.COMPLETE)
        findTriggerById(FeedbackEvent.WATCH_TIME_TO_INSERT)?.reset()
        findTriggerById(FeedbackEvent.WATCH_TIME_TO_REMOVE)?.reset()
        config.hide()
    }

    /**
     * Clears both flags and every trigger, but keeps feedbackCard.
     */
    override fun reset() {
        visible = false
        pendingShow = false
        triggerActions.forEach {
            it.reset()
        }
        triggerActions.clear()
    }

    /**
     * Does nothing when the room has no card. Existing triggers are reset and cleared first, so
     * repeated calls do not stack triggers.
     */
    override fun startFeedbackObserve() {
        //检查房间是否支持气泡,不支持直接返回
        config.getFeedbackCardById(feedbackSession.roomId)?.let { card ->
            feedbackCard = card
            triggerActions.forEach {
                it.reset()
            }
            triggerActions.clear()
            //通用触发器
            val triggers: MutableList<Trigger<Any>> = ArrayList()
            triggers.addAll(getCommonTriggers())
            // The insert time is fromTime if set, else 0 when only toTime is set, else null. For
            // example, fromTime null and toTime 60 give 0L, which InsertTimeHandler shows
            // unconditionally.
            triggers.addAll(listOf(
                //特定条件触发器
                WatchTimeToInsertTrigger(
                        feedbackCard?.condition?.fromTime
                                ?: if (feedbackCard?.condition?.toTime != null) 0L else null).bindThisHandleAction(
                    InsertTimeHandler(this@FeedbackConditionObserver)
                ), WatchTimeToRemoveTrigger(feedbackCard?.condition?.toTime).bindThisHandleAction(
                    RemoveTimeHandler(this@FeedbackConditionObserver)
                )
            ))
            // Stored so findTriggerById, onReport and reset can reach them.
            triggerActions.addAll(triggers)
            //先看是否配置了反馈卡片是否类型为直接显示，如果是直接进入开启反馈采集
            if (card.canShowDirectly()) {
                reportEvent("show directly")
                config.show()
                // In direct mode only the REPORT trigger is started; the watch-time triggers stay
                // idle.
                findTriggerById(FeedbackEvent.REPORT)?.startObserve()
            } else {
                LogUtils.debug(TAG, "feedback_room $card")
                if (card.condition == null) {
                    //无条件显示，直接上屏
                    config.show()
                }
                // With a condition, feedbackType 2 shows at once without starting any trigger; any
                // other type starts every trigger.
                if (card.condition != null) {
                    when (card.feedbackType) {
                        2 -> {
                            config.show()
                        }
                        else -> {
                            visible = false
                            //启动所有触发器
                            triggerActions.forEach {
                                it.startObserve()
                            }
                        }
                    }
                }
            }
        }
    }

}
