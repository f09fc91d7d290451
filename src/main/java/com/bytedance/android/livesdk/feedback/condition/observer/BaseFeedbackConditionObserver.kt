/*
 * Base class for feedback observers that keep a list of triggers, route each trigger's listener
 * back into this observer and react to live-end and report events. findTriggerById and
 * removeTriggerById search only triggerActions, which starts empty here. getCommonTriggers builds
 * a fresh list on each call. Its first two triggers call onLiveEnd and onReport, and the rest call
 * the abstract handleFeedbackMsg. Subclasses supply handleFeedbackMsg, onReport,
 * startFeedbackObserve and reset.
 */
package com.bytedance.android.livesdk.feedback.condition.observer

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.slide.CommentTrigger
import app.live.slide.DiggAction
import app.live.slide.CyvaLiaAction
import app.live.slide.FeedbackAction
import app.live.slide.FollowAction
import app.live.slide.LiveEndAction
import app.live.slide.PurchaseAction
import app.live.slide.ReportAction
import app.live.slide.SendGiftAction
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.Trigger
import app.feedback.condition.FeedbackConfig
import app.feedback.condition.TriggerObserver
import app.feedback.light2.EventLogger
import g.a.a.a.v1.feedback.session.FeedbackSession
import app.live.message.FeedbackActionMessage

@Keep
abstract class BaseFeedbackConditionObserver constructor(
  val config: FeedbackConfig,
  val feedbackSession: FeedbackSession,
  val dataCenter: DataCenter?
) : TriggerObserver {
  companion object {
    const val TAG = "FeedbackConditionObserver"
  }

  /**
   * The shared list that the lookup and removal methods operate on.
   */
  val triggerActions: MutableList<Trigger<Any>> = ArrayList()

  /**
   * When this is null, logs record "-1" as the feedback type and the status update in onLiveEnd is
   * skipped.
   */
  var feedbackCard: FeedbackCard? = null

  open fun getCommonTriggers(): List<Trigger<Any>> {
    val triggers = mutableListOf<Trigger<Any>>(
      LiveEndAction(dataCenter).bindThisHandleAction {
        onLiveEnd()
      },
      ReportAction().bindThisHandleAction {
        onReport()
      },
      FeedbackAction(dataCenter).bindThisHandleMsg(),
      CyvaLiaAction(dataCenter).bindThisHandleMsg(),
      FollowAction(feedbackSession.roomOwnerId).bindThisHandleMsg(),
      PurchaseAction().bindThisHandleMsg(),
      CommentTrigger().bindThisHandleMsg(),
      DiggAction().bindThisHandleMsg(),
      SendGiftAction().bindThisHandleMsg()
    )

    return triggers
  }

  /**
   * Sets a listener that forwards the trigger's second callback argument to action and returns the
   * same trigger. The unchecked cast to Trigger<Any> lets triggers with different payload types
   * share one list.
   */
  fun <T> Trigger<out T>.bindThisHandleAction(action: (T?) -> Unit): Trigger<Any> {
    return apply { setListener { _, t -> action(t) } } as Trigger<Any>
  }

  /**
   * Works like bindThisHandleAction, but every message goes to handleFeedbackMsg.
   */
  fun Trigger<FeedbackActionMessage>.bindThisHandleMsg(): Trigger<Any> {
    return apply { setListener { _, t -> handleFeedbackMsg(t) } } as Trigger<Any>
  }

  abstract fun handleFeedbackMsg(feedbackShowMessage: FeedbackActionMessage?)

  override fun findTriggerById(triggerId: FeedbackEvent): Trigger<Any>? {
    // Returns the first trigger whose id matches, or null if there is none.
    return triggerActions.find { it.getId() == triggerId }
  }

  abstract override fun startFeedbackObserve()

  abstract override fun reset()

  open fun onLiveEnd() {
    EventLogger.create()
      .page("BaseFeedbackConditionObserver")
      .message("onLiveEnd")
      .add("roomId", feedbackSession.roomId)
      .add("feedback_type", feedbackCard?.feedbackType ?: "-1")
      .log()
    // Marks the card complete and resets the three watch-time triggers if they exist. It then
    // hides through config and calls reset() last, so subclass state is cleared after the hide.
    feedbackCard?.updateFeedbackStatus(FeedbackCard.Status.COMPLETE)
    findTriggerById(FeedbackEvent.WATCH_TIME_TO_INSERT)?.reset()
    findTriggerById(FeedbackEvent.WATCH_TIME_TO_REMOVE)?.reset()
    findTriggerById(FeedbackEvent.TOTAL_WATCH_TIME_SECTION)?.reset()
    config.hide()
    reset()
  }

  @Synchronized
  fun removeTriggerById(triggerId: FeedbackEvent): Boolean {
    // Removes every matching trigger and returns true only if at least one was removed.
    return triggerActions.removeAll { it.getId() == triggerId }
  }

  abstract fun onReport()
}
