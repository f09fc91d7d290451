/*
 * Shows a large feedback card that asks one question about live room previews and offers option
 * buttons. The host must call onViewCreated first, which looks up the views and sizes the preview
 * area; bindFeedbackCard then fills the title, question, room previews and options from the card.
 * A tap on an option goes through optionListener, which posts the answer in the background, logs a
 * click event, then either advances the room preview stack or, when no preview can follow, calls
 * onSubmit and shows a toast. onPause and onShow start and stop the previews and background media,
 * and onDestroy disposes the latest request.
 */
package app.ui.visibility

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.live.base.model.feedback.Option
import com.bytedance.android.live.base.model.feedback.Question
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.feedback.api.IFeedbackApi
import com.bytedance.android.livesdk.feedback.view.preview.LargeCardReplaceViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.videoshop.mediaview.SimpleMediaView
import app.feedback.ui.FeedbackCardView
import app.live.explore.lynx.ImageModelUtils
import app.live.stats.EventTracker
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.video.model.VideoSource
import live.feedback.card.FeedbackContext
import live.feedback.card.computeBounds
import feedback.preview.PreviewState
import feedback.preview.RemoveCardAction
import feedback.preview.ShowCardsAction
import feedback.select.adapter.ClickOptionMapper
import feedback.select.ClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.common.util.dpToPx

class LargePreviewQuestion(
    private val context: Context,
    private val feedbackContext: FeedbackContext,
    private val onSubmit: () -> Unit
) : FeedbackCardView {
    /**
     * View references stay null until onViewCreated runs; every later use is null-safe, so calls
     * made before that point change nothing.
     */
    private var previewCard: LargeCardReplaceViewGroup? = null
    private var bgAnimView: SimpleDraweeView? = null
    private var guideView: SimpleDraweeView? = null
    private var mediaView: SimpleMediaView? = null
    private var optionsContainer: GridLayout? = null
    private var titleView: TextView? = null
    private var questionTagView: ViewGroup? = null
    private var questionTextView: TextView? = null
    private var previewArea: ViewGroup? = null
    private var slideTagView: TextView? = null
    private var feedbackCard: FeedbackCard? = null
    private var question: Question? = null

    private var submitDisposable: Disposable? = null

    /**
     * Evaluated once on first access and cached, so the result depends on whichever card is bound
     * at that moment; null when the card has no bgm image URL.
     */
    private val bgmInfo by lazy {
        ImageModelUtils.getFirstImageUrl(feedbackCard?.bgm)?.let {
            VideoSource()
                .apply {
                    playUrl = it
                }
        }
    }
    private val feedbackConfig by lazy {
        LiveConfigSettingKeys
            .FEEDBACK_CONFIG_SETTING
            .value
    }
    /**
     * Handles a tap on any option: sends the answer, logs the click, then decides whether the
     * question is finished.
     */
    private val optionListener = object : ClickListener {
        override fun onClick(option: Option) {
            val questionKey = question?.questionKey ?: ""
            // For example, question key "q1" and option key "a" give "q1-a"; with no question
            // bound it becomes "-a".
            val answerKey = "$questionKey-${option.key}"
            // Only the latest subscription is kept; each tap replaces it, and onDestroy disposes
            // that one. Work runs on the IO scheduler and results arrive on the main thread, where
            // success is ignored and errors are logged.
            submitDisposable = NetworkManager.getInstance()
                .getService(IFeedbackApi::class.java)
                .feedbackRequest(
                    feedbackId = feedbackCard?.feedbackId ?: 0,
                    roomId = previewCard?.getCurRoom()?.room?.id ?: 0,
                    optionKeys = answerKey,
                    requestId = feedbackContext.sessionId ?: "",
                    enterFromMerge = feedbackContext.scene ?: "",
                    enterMethod = feedbackContext.action ?: "",
                    traceLogId = feedbackContext.sessionId ?: ""
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(IgnoreResultConsumer, ErrorLogConsumer)

            // A null negative flag counts as "like".
            val buttonType = if (option.negative == true) "dislike" else "like"
            EventTracker.getInstance().sendLog(
                "livesdk_live_feedback_card_click", linkedMapOf<String, String>().apply {
                    // These three fields come from the FeedbackContext found by this object's hash
                    // code, not from the constructor's feedbackContext, and are empty strings when
                    // no match is found.
                    put("enter_from_merge", FeedbackContext.find(this@LargePreviewQuestion.hashCode())?.scene ?: "")
                    put("enter_method", FeedbackContext.find(this@LargePreviewQuestion.hashCode())?.action ?: "")
                    put("room_id", feedbackCard?.room?.id?.toString() ?: "")
                    put("anchor_id", feedbackCard?.room?.owner?.idStr ?: "")
                    put("request_id", FeedbackContext.find(this@LargePreviewQuestion.hashCode())?.sessionId ?: "")
                    put("feedback_id", feedbackCard?.feedbackId?.toString() ?: "")
                    put("draw_order", feedbackCard?.index?.toString() ?: "")
                    put("flow_type", "internal_flow")
                    put("question_text", feedbackCard?.logInfo ?: "")
                    put("card_type", "big_card")
                    put("question_type", "multiple")
                    put("button_type", buttonType)
                }
            )
            // Swap in the next room preview; when that isn't possible the question is finished.
            previewCard?.let { card ->
                when (
                    when {
                        // A card that is not fresh reports LoadingState and is left unchanged, so
                        // repeated taps do nothing while isFresh stays false.
                        !card.isFresh -> PreviewState.LoadingState
                        card.rooms != null && card.mBackPreviewView != null && card.mFontPreviewView != null -> {
                            val tertiaryPreviewView = card.tertiaryPreview
                            // Clearing isFresh here is what makes the next tap fall into
                            // LoadingState.
                            card.isFresh = false
                            // currentCard is the card's own rooms list, so removing index 0 drops
                            // the room just answered from the card itself; an empty list is left
                            // alone.
                            val currentCard = card.rooms!!
                            if (currentCard.isNotEmpty()) {
                                currentCard.removeAt(0)
                            }
                            // The front view removes itself once dismissed, and the back view
                            // shows the remaining rooms together with the tertiary preview
                            // captured above.
                            card.mFontPreviewView!!.setOnDismissListener(RemoveCardAction(card, card.mFontPreviewView!!))
                            card.mBackPreviewView!!.setOnShowListener(
                                ShowCardsAction(
                                    card,
                                    card.mBackPreviewView!!,
                                    currentCard,
                                    tertiaryPreviewView
                                )
                            )
                            PreviewState.PlayingState
                        }
                        else -> PreviewState.HiddenState
                    }
                ) {
                    // No preview list or view is available, so the question counts as answered:
                    // notify the host and show the option's toast text, or the default text when
                    // it has none.
                    PreviewState.HiddenState -> {
                        onSubmit()
                        ToastUtils.showToast(
                            option.toastText
                                ?: ResUtil.getString(R.string.garvinia_live_feedback_submit_positive_toast)
                        )
                    }

                    // Loading and playing need no further action here.
                    PreviewState.LoadingState,
                    is PreviewState.PlayingState,
                    -> {
                    }
                }
            }
        }
    }
    /**
     * Created on first use so the listener above is ready; it turns options into views that report
     * taps to optionListener.
     */
    private val optionsAdapter by lazy { ClickOptionMapper(context, optionListener) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the caller adds the returned view.
        return inflater.inflate(R.layout.garvinia_layout_preview_large_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bgAnimView = view.findViewById(R.id.bg_anim)
        guideView = view.findViewById(R.id.guide_layout)
        mediaView = view.findViewById(R.id.media_play)
        previewCard = view.findViewById(R.id.preview_card)
        optionsContainer = view.findViewById(R.id.options_container)
        previewArea = view.findViewById(R.id.preview_area)
        questionTextView = view.findViewById(R.id.question_title)
        titleView = view.findViewById(R.id.feedback_title)
        questionTagView = view.findViewById(R.id.question_tag)
        slideTagView = view.findViewById(R.id.slide_tag)
        // The returned pair is used as width then height; assigning layoutParams back makes the
        // view lay out again at the new size.
        computeBounds(0.57391304f, 316.dpToPx().toFloat(), 100.dpToPx().toFloat()).let { wh ->
            previewArea?.layoutParams?.apply {
                width = wh.first.toInt()
                height = wh.second.toInt()
            }?.let { previewArea?.layoutParams = it }
        }
        // Shown only when the config value is exactly 1; a missing config hides it.
        slideTagView?.visibility = if (feedbackConfig?.slideGuideVisible == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        questionTagView?.visibility = if (feedbackConfig?.feedbackTitleVisible == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onPause() {
        // Both preview views play, and the background media starts looping, but only when it is
        // not already playing and a bgm source exists.
        previewCard?.let { card ->
            card.mFontPreviewView?.play()
            card.mBackPreviewView?.play()
        }
        try {
            mediaView?.takeIf {
                !it.isPlaying && bgmInfo != null
            }?.apply {
                setPlayEntity(bgmInfo)
                start()
                setLoop(true)
            }
        } catch (exception: Exception) {
            LogUtils.error("FeedbackMediaPlayError", "LargePreviewQuestion")
        }
    }

    override fun onShow() {
        // Reverses onPause: stops both previews and pauses the background media.
        previewCard?.let { card ->
            card.mFontPreviewView?.stop()
            card.mBackPreviewView?.stop()
        }
        mediaView?.pause()
    }

    override fun onHide() {
    }

    override fun onDestroy() {
        submitDisposable?.dispose()
    }

    /**
     * Only the first question is used; a non-null question list must hold at least one entry,
     * since get(0) is called on it.
     */
    override fun bindFeedbackCard(card: FeedbackCard?) {
        this.feedbackCard = card
        question = card?.question?.get(0)
        questionTextView?.text = question?.questionText ?: ""
        titleView?.text = card?.title ?: ResUtil.getString(R.string.garvinia_live_feedback_preview_title)
        previewCard?.bindData(question?.rooms, feedbackContext)
        // Clearing first keeps option views from piling up when a card is bound again; a null
        // mapping adds none.
        optionsContainer?.removeAllViews()
        optionsAdapter.mapOptions(question?.options)?.forEach {
            optionsContainer?.addView(it)
        }
        // Both animations play automatically as soon as their controllers are attached.
        val bgAnim =
            Fresco
                .newDraweeControllerBuilder()
                .setUri("http://static.example/obj/webcast/feedback_bg.webp")
                .setAutoPlayAnimations(true)
                .build()
        bgAnimView?.setController(bgAnim)
        val guideAnim =
            Fresco
                .newDraweeControllerBuilder()
                .setUri("http://static.example/obj/webcast/explore_slide_motion.webp")
                .setAutoPlayAnimations(true)
                .build()
        guideView?.setController(guideAnim)
    }
}
