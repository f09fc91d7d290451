package app.ui.visibility

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.ImageLoader
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.feedback.createQuestionView
import app.feedback.ui.FeedbackCardView
import app.network.api.NetworkManager
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.feedback.api.IFeedbackApi
import g.a.a.a.v1.feedback.question.SelectionListener
import g.a.a.a.v1.p.feedback.base.SelectableQuestion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.feedback.card.FeedbackContext

/**
 * Feedback card type 3 ("small_card", "multiple" question, button type "submit"), created by
 * FeedbackCardFragment. Like RoomQuestionFragment, it shows the
 * card's first question over the room cover; submit is enabled once an option is selected, sends
 * the answer, runs [onSubmit] (which logs the click and removes the card) and shows the toast.
 */
class FeedbackCardTypeL(
    private val context: Context,
    private val feedbackContext: FeedbackContext,
    private val onSubmit: () -> Unit
) : FeedbackCardView {

    private var questionContainer: ViewGroup? = null
    private var submitButton: TextView? = null
    private var titleView: TextView? = null
    private var previewCover: HSImageView? = null
    private var feedbackCard: FeedbackCard? = null
    private var selectedQuestion: SelectableQuestion? = null
    private var questionView: SelectableQuestion? = null

    private val selectionListener = object : SelectionListener {
        override fun onOptionSelected(question: SelectableQuestion) {
            selectedQuestion = question
            setSubmitState(true)
        }

        override fun onOptionDeselected(question: SelectableQuestion) {
            selectedQuestion = null
            setSubmitState(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_layout_room_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        questionContainer = view.findViewById(R.id.question_container)
        submitButton = view.findViewById(R.id.submit_button)
        titleView = view.findViewById(R.id.feedback_title)
        previewCover = view.findViewById(R.id.preview_cover)
        submitButton?.setOnClickListener { submit() }
    }

    override fun bindFeedbackCard(feedbackCard: FeedbackCard?) {
        if (feedbackCard == null) return
        val question = feedbackCard.question?.firstOrNull() ?: return
        this.feedbackCard = feedbackCard
        titleView?.text = feedbackCard.title ?: ResUtil.getString(R.string.garvinia_live_feedback_preview_title)
        questionView = question.createQuestionView(context, selectionListener)
        (questionView as? View)?.let {
            questionContainer?.removeAllViews()
            questionContainer?.addView(it)
        }
        ImageLoader.displayModel(previewCover, feedbackCard.room?.cover)
        setSubmitState(false)
    }

    private fun submit() {
        val question = selectedQuestion ?: return
        NetworkManager.getInstance().getService(IFeedbackApi::class.java)
            .feedbackRequest(
                feedbackId = feedbackCard?.feedbackId ?: 0L,
                roomId = feedbackCard?.roomId ?: 0L,
                optionKeys = question.getSelectResult(),
                requestId = feedbackContext.sessionId.orEmpty(),
                enterFromMerge = feedbackContext.scene.orEmpty(),
                enterMethod = feedbackContext.action.orEmpty(),
                traceLogId = feedbackContext.sessionId.orEmpty()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(IgnoreResultConsumer, ErrorLogConsumer)
        onSubmit.invoke()
        ToastUtils.showToast(
            question.getSelectToast() ?: ResUtil.getString(R.string.garvinia_live_feedback_submit_positive_toast)
        )
    }

    private fun setSubmitState(isClickable: Boolean) {
        submitButton?.isClickable = isClickable
        if (isClickable) {
            submitButton?.setTextColor(ResUtil.getColor(R.color.garvinia_feedback_submit_clickable))
            submitButton?.setBackgroundResource(R.drawable.garvinia_bg_feedback_submit_enable)
        } else {
            submitButton?.setTextColor(ResUtil.getColor(R.color.garvinia_feedback_submit_un_clickable))
            submitButton?.setBackgroundResource(R.drawable.garvinia_bg_feedback_submit_disable)
        }
    }

    override fun onShow() {
    }

    /** Clears the selection so a card shown again starts unselected with submit disabled. */
    override fun onHide() {
        selectedQuestion?.reset()
        selectedQuestion = null
        setSubmitState(false)
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    /** Drops the question view; the card is rebuilt by bindFeedbackCard when reused. */
    override fun onRelease() {
        questionContainer?.removeAllViews()
        questionView = null
        selectedQuestion = null
    }
}
