/*
 * Shows the feedback card when the user leaves the room by sliding or pressing back, but only
 * after the card has been armed. onTimeToShow or onReceiveMsgToShow set waitToShow. The two
 * triggers added in getTriggers call onSlideToShow or onClickBackPressToShow. Those methods check
 * isFeedbackReadyToShow, record on the card how the user left, set hasShown and call
 * config.show(). onReport blocks any later show, and reset clears all three flags after the
 * parent's reset.
 */
package com.bytedance.android.livesdk.feedback.condition.observer

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.ies.sdk.widgets.DataCenter
import live.feedback.card.LightFeedbackManager
import app.scroll.state.ScrollState
import app.live.slide.BackPressTrigger
import app.live.slide.SlideToLeaveRoomTrigger
import g.a.a.a.v1.feedback.trigger.Trigger
import app.feedback.condition.FeedbackConfig
import app.feedback.light2.EventLogger
import g.a.a.a.v1.feedback.session.FeedbackSession

@Keep class BottomPositionConditionObserver(config: FeedbackConfig, feedbackSession: FeedbackSession, dataCenter: DataCenter?)
  : TotalWatchTimeConditionObserver(
  config,
  feedbackSession, dataCenter
), SlideToLeaveRoomTrigger.FeedbackCallback, BackPressTrigger.Callback {

  override fun onTimeToShow() {
    waitToShow = true
  }

  /**
   * Only reset clears these three flags once they are set.
   */
  private var waitToShow: Boolean = false

  private var hasShown: Boolean = false

  private var reported: Boolean = false

  /**
   * All four conditions must hold: not reported, armed, not yet shown, and the store's card for
   * this room has status DEFAULT. A missing store, item or card makes the status comparison false.
   */
  override fun isFeedbackReadyToShow(): Boolean {
    return !reported && waitToShow && !hasShown &&
      LightFeedbackManager.getStore()?.getFeedItem(feedbackSession.roomId)?.feedbackCard?.status == FeedbackCard.Status.DEFAULT
  }

  fun monitorBottomPositionConditionObserver(tag: String) {
    EventLogger.create()
      .page("BottomPositionConditionObserver").message(tag)
      .add("roomId", feedbackSession.roomId)
      .add("feedback_type", feedbackCard?.feedbackType ?: "-1")
      .log()
  }

  private fun monitorNotReadyShow(tag: String) {
    EventLogger.create()
      .page("BottomPositionConditionObserver")
      .message(tag)
      .add("roomId", feedbackSession.roomId)
      .add("feedback_type", feedbackCard?.feedbackType ?: "-1")
      .add("waitToShow", waitToShow)
      .add("reported", reported)
      .add("hasShown", hasShown)
      .log()
  }

  private fun onSlideToShow(it: ScrollState) {
    if (isFeedbackReadyToShow()) {
      // Stores whether the slide direction was UP before showing.
      feedbackCard?.setSlideUpToLeaveRoom(
          it.direction == ScrollState.Direction.UP
      )
      // Setting hasShown means a second leave event cannot show the card again until reset.
      hasShown = true
      config.show()
    } else {
      monitorNotReadyShow("fail to show by onSlideToShow.feedback is not ready to show")
    }
  }

  private fun onClickBackPressToShow(it: Int) {
    if (isFeedbackReadyToShow()) {
      monitorBottomPositionConditionObserver("show by onClickBackPressToShow")
      feedbackCard?.setBackToLeaveRoomAction(it)
      hasShown = true
      config.show()
    } else {
      monitorNotReadyShow("fail to show by onClickBackPressToShow.feedback is not ready to show")
    }
  }

  override fun getTriggers(): MutableList<Trigger<Any>> {
    val triggers = super.getTriggers()
    val slideToLeaveRoomTrigger = SlideToLeaveRoomTrigger(dataCenter, this@BottomPositionConditionObserver).bindThisHandleAction {
      // A null scroll state is replaced by a default ScrollState, so onSlideToShow still runs its
      // readiness check.
      onSlideToShow(it ?: ScrollState())
    }

    triggers.add(slideToLeaveRoomTrigger)

    val backPressTrigger = BackPressTrigger(dataCenter, this@BottomPositionConditionObserver).bindThisHandleAction {
      // Only the value 8 leads to a show attempt. Any other value is ignored without logging.
      if (it == 8) {
        onClickBackPressToShow(8)
      }
    }
    triggers.add(backPressTrigger)

    return triggers
  }

  override fun onReceiveMsgToShow() {
    waitToShow = true
  }

  override fun reset() {
    // The parent's state is cleared first, then the local flags, so the observer can be armed
    // again.
    super.reset()
    waitToShow = false
    hasShown = false
    reported = false
  }

  override fun onReport() {
    // Runs the parent's report handling, then sets reported. This keeps isFeedbackReadyToShow
    // false until reset.
    super.onReport()
    reported = true
  }
}
