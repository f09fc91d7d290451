/*
 * Shows a feedback card with one or two selectable questions, tracks which are answered to enable
 * the submit button, and sends the chosen options to the feedback API. onViewCreated must run
 * before bindFeedbackCard, which stores the card, builds the first question view and positions the
 * containers after layout. The shared selection listener updates the answered flags, swaps in the
 * follow-up question linked from the first one, and re-evaluates the submit state. The click
 * listener joins the answers, fires the request off the main thread and calls onSubmit right away.
 * onHide clears answers, and onPause starts looping background audio when the card carries one.
 */
package app.ui.visibility

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import live.feedback.card.FeedbackContext
import app.feedback.createQuestionView
import g.a.a.a.v1.feedback.question.SelectionListener
import g.a.a.a.v1.p.feedback.base.SelectableQuestion
import app.feedback.ui.FeedbackCardView
import app.live.explore.lynx.ImageModelUtils
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.ui.util.ScreenUtil
import app.video.model.VideoSource
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.live.base.model.feedback.Question
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.feedback.api.IFeedbackApi
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.videoshop.mediaview.SimpleMediaView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.common.util.dpToPx

class GlobalQuestionFragment(
    private val context: Context,
    private val feedbackContext: FeedbackContext,
    private val onSubmit: () -> Unit,
) : FeedbackCardView {

    var firstQuestionContainer: ViewGroup? = null
    var secondQuestionContainer: ViewGroup? = null
    var tagContainer: ViewGroup? = null
    private var bgAnimView: SimpleDraweeView? = null
    private var guideView: SimpleDraweeView? = null
    private var mediaView: SimpleMediaView? = null
    private var titleView: TextView? = null
    private var slideTagView: TextView? = null
    private var submitButton: TextView? = null
    /**
     * Answered flags are set and cleared only by the selection listener and onHide;
     * updateSubmitButton reads them together with the question references.
     */
    private var firstAnswered = false
    private var secondAnswered = false
    private var feedbackCard: FeedbackCard? = null
    private var questions: List<Question>? = null
    var firstQuestion: SelectableQuestion? = null
    var secondQuestion: SelectableQuestion? = null
    /**
     * Evaluated once on first read, so the URL comes from whatever card is bound at that moment; a
     * read before bindFeedbackCard caches null for the life of this object.
     */
    private val bgmInfoLazy = lazy {
        ImageModelUtils.getFirstImageUrl(feedbackCard?.bgm)?.let {
            VideoSource().apply {
                playUrl = it
            }
        }
    }
    private val feedbackConfigLazy = lazy(FeedbackConfigSupplier)
    /**
     * Lazy so the listener can refer to questionCallback, which resolves to this same object, when
     * it builds the follow-up question view.
     */
    private val questionCallbackLazy = lazy {
        object : SelectionListener {
            override fun onOptionDeselected(question: SelectableQuestion) {
                // Questions are matched by equality against the current first and second views, so
                // a callback from a view that has since been replaced changes nothing.
                if (firstQuestion == question) {
                    firstAnswered = false
                    refreshSubmitState(this@GlobalQuestionFragment)
                } else if (secondQuestion == question) {
                    secondAnswered = false
                    refreshSubmitState(this@GlobalQuestionFragment)
                }
            }

            override fun onOptionSelected(question: SelectableQuestion) {
                if (firstQuestion == question) {
                    firstAnswered = true
                    // check to add second question
                    var secondQuestionModel: Question? = null
                    val subQuestionId = firstQuestion?.getSubQuestionId()
                    feedbackCard?.question?.forEach { q ->
                        if (subQuestionId == q.questionId) {
                            secondQuestionModel = q
                        }
                    }
                    // Replacing the follow-up on every first-question selection discards any
                    // earlier follow-up answer, which is why secondAnswered is cleared next.
                    secondQuestion = secondQuestionModel?.createQuestionView(context, questionCallback)
                    secondAnswered = false
                    if (secondQuestion == null) {
                        // With no follow-up, the container's offset is reset so a previous
                        // follow-up's translation does not linger.
                        secondQuestionContainer?.translationY = 0f
                    }
                    secondQuestionContainer?.removeAllViews()
                    (secondQuestion as? View)?.let { secondQuestionView ->
                        secondQuestionContainer?.addView(secondQuestionView)
                    }
                    // PanelShowRunnable runs 200 ms later on the container's message queue, after
                    // the new child has been added.
                    secondQuestionContainer?.postDelayed(PanelShowRunnable(this@GlobalQuestionFragment), 200)
                    refreshSubmitState(this@GlobalQuestionFragment)
                } else if (secondQuestion == question) {
                    secondAnswered = true
                    refreshSubmitState(this@GlobalQuestionFragment)
                }
                // In single-question mode there is no submit button, so any selection, on either
                // question, calls onSubmit directly.
                if (isSingleQuestionEnabled()) {
                    onSubmit.invoke()
                }
            }
        }
    }
    private val questionCallback: SelectionListener by questionCallbackLazy

    companion object {
        /**
         * Takes the instance explicitly because the listener's own this is the SelectionListener
         * object, not the fragment.
         */
        private fun refreshSubmitState(fragment: GlobalQuestionFragment) {
            fragment.updateSubmitButton()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_layout_global_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        submitButton = view.findViewById(R.id.submit_button)
        firstQuestionContainer = view.findViewById(R.id.question_container1)
        secondQuestionContainer = view.findViewById(R.id.question_container2)
        tagContainer = view.findViewById(R.id.question_tag)
        bgAnimView = view.findViewById(R.id.bg_anim)
        guideView = view.findViewById(R.id.guide_layout)
        mediaView = view.findViewById(R.id.media_play)
        titleView = view.findViewById(R.id.feedback_title)
        submitButton?.setOnClickListener(clickListener)

        slideTagView = view.findViewById(R.id.slide_tag)
        // Each flag must equal 1 to show its view; a null config or any other value hides the
        // slide tag entirely but keeps the tag container's space (INVISIBLE).
        slideTagView?.visibility = if (feedbackConfig?.slideGuideVisible == 1) View.VISIBLE else View.GONE
        tagContainer?.visibility = if (feedbackConfig?.feedbackTitleVisible == 1) View.VISIBLE else View.INVISIBLE
    }

    override fun bindFeedbackCard(card: FeedbackCard?) {
        // Cards with a null or empty question list are ignored, leaving any earlier binding in
        // place.
        if (card != null && card.question?.isNotEmpty() == true) {
            val question = card.question?.getOrNull(0)
            if (question != null) {
                titleView?.text = card.title ?: ResUtil.getString(R.string.garvinia_live_feedback_preview_title)
                feedbackCard = card
                questions = card.question
                bgAnimView?.controller = Fresco.newDraweeControllerBuilder()
                    .apply {
                        autoPlayAnimations = true
                        setUri("http://cdn.example/feedback_bg.webp")
                    }
                    .build()
                guideView?.controller = Fresco.newDraweeControllerBuilder()
                    .apply {
                        autoPlayAnimations = true
                        setUri("http://cdn.example/explore_slide_motion.webp")
                    }
                    .build()
                // With one question the submit button is offered at once; with several it stays
                // hidden until something else calls setSubmitVisible.
                if (questions?.size == 1) {
                    setSubmitVisible(true)
                    firstQuestion = question.createQuestionView(context, questionCallback)
                    val questionView = firstQuestion as? View
                    if (questionView != null) {
                        firstQuestionContainer?.removeAllViews()
                        firstQuestionContainer?.addView(questionView)
                    }
                } else {
                    setSubmitVisible(false)
                    firstQuestion = question.createQuestionView(context, questionCallback, true)
                    val questionView = firstQuestion as? View
                    if (questionView != null) {
                        firstQuestionContainer?.removeAllViews()
                        firstQuestionContainer?.addView(questionView)
                    }
                }
                // Posted so the translations are computed after layout, when container heights and
                // y positions are known.
                firstQuestionContainer?.post(object : Runnable {
                    override fun run() {
                        tagContainer?.translationY = computeTagTranslationY()
                        firstQuestionContainer?.translationY = computeFirstTranslationY()
                    }
                })
                // Refreshes the button here because firstQuestion has just been replaced and the
                // answered flags may no longer match it.
                updateSubmitButton()
            }
        }
    }

    /**
     * Example: spacing 278 px, 24 dp = 48 px, container y 300 gives 556 + 48 - 300 = 304, moving
     * the container down so its top sits at 604 px.
     */
    fun computeFirstTranslationY(): Float {
        return firstQuestionContainer?.let {
            (computeQuestionSpacing() * 2).toFloat() + 24.dpToPx() - it.y
        } ?: 0f
    }

    /**
     * Places the tag one spacing unit from the top of its parent, offset by its current y.
     */
    fun computeTagTranslationY(): Float {
        return tagContainer?.let {
            computeQuestionSpacing() - it.y
        } ?: 0f
    }

    /**
     * Example: screen 2000 px, 104 dp = 208 px, first container 400 px, no second: (2000 - 208 -
     * 400 - 0) / 5 = 278 after integer division.
     */
    fun computeQuestionSpacing(): Int {
        return (ScreenUtil.getSystemScreenHeight() - 104.dpToPxInt() - (firstQuestionContainer?.height ?: 0) - (secondQuestionContainer?.height ?: 0)) / 5
    }

    private fun updateSubmitButton() {
        // Enabled only when a first question exists and is answered, and the follow-up is either
        // absent or answered too.
        if (firstQuestion != null && firstAnswered && (secondQuestion == null || secondAnswered)) {
            submitButton?.isClickable = true
            submitButton?.setTextColor(ResUtil.getColor(R.color.garvinia_feedback_submit_clickable))
            submitButton?.setBackgroundResource(R.drawable.garvinia_bg_feedback_submit_enable)
        } else {
            submitButton?.isClickable = false
            submitButton?.setTextColor(ResUtil.getColor(R.color.garvinia_feedback_submit_un_clickable))
            submitButton?.setBackgroundResource(R.drawable.garvinia_bg_feedback_submit_disable)
        }
    }

    override fun onShow() {
        mediaView?.pause()
    }

    override fun onHide() {
        // Clears selections and flags so the card starts unanswered next time and the submit
        // button goes back to its disabled look.
        firstQuestion?.reset()
        firstAnswered = false
        secondQuestion?.reset()
        secondAnswered = false
        updateSubmitButton()
    }

    override fun onPause() {
        // Reading bgmInfo here forces the lazy; the try/catch logs any playback exception instead
        // of letting it propagate.
        if (bgmInfo != null) {
            try {
                // only start the background music when it is not already playing
                mediaView?.takeIf { !it.isPlaying && bgmInfo != null }?.apply {
                    setPlayEntity(bgmInfo)
                    start()
                    setLoop(true)
                }
            } catch (e: Exception) {
                LogUtils.error("FeedbackMediaPlayError", "GlobalQuestion")
            }
        }
    }

    override fun onDestroy() {
    }

    /**
     * True only when the setting equals 1 and the card has exactly one question; a missing setting
     * counts as false.
     */
    private fun isSingleQuestionEnabled() = LiveConfigSettingKeys.FEEDBACK_CONFIG_SETTING.value.disableSubmitButton?.let {
        it == 1 && questions?.size == 1
    } ?: false

    fun setSubmitVisible(visible: Boolean) {
        // Single-question mode overrides the requested visibility and always hides the button.
        if (isSingleQuestionEnabled()) {
            submitButton?.visibility = View.INVISIBLE
        } else {
            submitButton?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Collects one result per existing question in first, second order and joins them with commas.
     */
    private val clickListener = View.OnClickListener { view ->
        val questionList = mutableListOf<String?>()
        firstQuestion?.let {
            questionList.add(it.getSelectResult())
        }
        secondQuestion?.let {
            questionList.add(it.getSelectResult())
        }
        val options = questionList.joinToString(separator = ",")
        val api = NetworkManager.getInstance().getService(IFeedbackApi::class.java)
        // Missing card ids fall back to 0 and missing context strings to empty; logId is sent as
        // both requestId and traceLogId.
        api.feedbackRequest(
            feedbackId = feedbackCard?.feedbackId ?: 0L,
            roomId = feedbackCard?.roomId ?: 0L,
            optionKeys = options,
            requestId = feedbackContext.logId ?: "",
            enterFromMerge = feedbackContext.scene ?: "",
            enterMethod = feedbackContext.action ?: "",
            traceLogId = feedbackContext.logId ?: ""
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                SubmitResultConsumer,
                SubmitErrorConsumer
            )
        // onSubmit and the toast run immediately, without waiting for the request result, which
        // the two consumers handle.
        onSubmit()
        // Prefers the follow-up's toast text and falls back to the first question's, then to the
        // default positive string.
        ToastUtils.showToast(
            (secondQuestion ?: firstQuestion)?.getSelectToast() ?: ResUtil.getString(
                R.string.garvinia_live_feedback_submit_positive_toast
            )
        )
    }

    private val feedbackConfig by feedbackConfigLazy
    private val bgmInfo by bgmInfoLazy
}
