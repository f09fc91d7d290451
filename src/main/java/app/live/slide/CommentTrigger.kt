/*
 * Turns each comment-send result posted on the app EventBus into a dispatched feedback session.
 * The results pass through the scheduler transformer, and the subscription is tied to the trigger
 * with bindDisposable.
 */
package app.live.slide

import app.chat.event.SendCommentResult
import app.common.util.rx.RxTransformers
import app.events.EventBus
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.TypedFeedbackTrigger
import app.logging.LogUtils

/**
 * 评论触发
 */
class CommentTrigger : TypedFeedbackTrigger() {


	private val type = FeedbackEvent.COMMENT


	override fun getId(): FeedbackEvent {
		return type
	}

	override fun startObserve() {
		super.startObserve()
		EventBus.getInstance().observeMain(SendCommentResult::class.java)
				.compose(RxTransformers.applySchedulers())
				.subscribe {
					if (null != it) {
						logEvent("on action：评论")
						LogUtils.debug(tag, "on action：评论")
						// Each non-null result dispatches a new session, so two comments dispatch
						// twice.
						dispatch(createSession(4L))
					}
				}.bindDisposable()
	}


}
