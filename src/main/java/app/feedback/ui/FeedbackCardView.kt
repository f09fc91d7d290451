package app.feedback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.base.model.feedback.FeedbackCard

/**
 * Lifecycle contract for a feedback card view; bindFeedbackCard supplies the data, onShow and
 * onHide mark visibility.
 */
interface FeedbackCardView {

	fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

	fun onViewCreated(view: View, savedInstanceState: Bundle?)

	fun bindFeedbackCard(feedbackCard: FeedbackCard?)

	fun onShow()

	fun onHide()

	fun onPause()

	fun onDestroy()

	/** Frees what the card holds when its page is released; nothing by default. */
	fun onRelease() {}

}
