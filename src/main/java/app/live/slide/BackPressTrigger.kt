/*
 * Reports FeedbackEvent.BACK_PRESS as its id. startObserve registers the trigger with
 * FeedbackExperiments as a room interceptor for its data center, and reset unregisters it, so each
 * start of observing should be paired with a reset.
 */
package app.live.slide

import app.common.util.room
import app.feedback.light2.FeedbackExperiments
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.FeedbackTrigger
import app.live.panel.ext.PanelExtraMarker
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 返回键触发
 */
class BackPressTrigger(
		private val dataCenter: DataCenter?, callback: Callback
) : FeedbackTrigger<Int>(), PanelExtraMarker {

	private val type = FeedbackEvent.BACK_PRESS

	interface Callback {
		fun isFeedbackReadyToShow(): Boolean
	}

	override fun getId(): FeedbackEvent {
		return type
	}


	override fun startObserve() {
		super.startObserve()
		// The room id is logged as null when there is no data center or no room.
		logEvent("startObserve", "roomId" to dataCenter?.room()?.id)
		FeedbackExperiments.addRoomInterceptor(dataCenter, this)
	}


	override fun reset() {
		super.reset()
		FeedbackExperiments.removeLeaveRoomInterceptor(dataCenter, this)
	}


}
