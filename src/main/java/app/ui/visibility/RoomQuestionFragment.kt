/*
 * Shows one feedback question card for a live room. It binds the card's first question into a
 * container, plays a muted preview of the card's room with looped background audio, and posts the
 * chosen options to the feedback API. The host drives it through the FeedbackCardView calls:
 * onCreateView and onViewCreated cache the views, bindFeedbackCard fills them, onPause starts
 * playback, onShow stops the room player and pauses the audio, onHide clears the selection, and
 * onDestroy releases both players. Selection events flow through QuestionCallback into
 * selectedQuestion and the submit button state, and submitAction reads that state when it sends.
 */
package app.ui.visibility

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.live.base.model.feedback.Question
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.feedback.api.IFeedbackApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.LivePlayerView
import com.bytedance.android.livesdkapi.view.TextureRenderView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.videoshop.mediaview.SimpleMediaView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import app.live.config.FeedbackCardConfig
import live.feedback.card.FeedbackContext
import app.feedback.ui.FeedbackCardView
import app.feedback.createQuestionView
import g.a.a.a.v1.feedback.question.SelectionListener
import g.a.a.a.v1.p.feedback.base.SelectableQuestion
import app.live.explore.lynx.ImageModelUtils
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.common.util.ImageLoader
import app.common.util.LiveTypeHelper
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.live.room3.StreamUrlResolver
import live.room.core.LiveRoomConfig
import app.video.model.VideoSource

/**
 * context is used to build question views and players and to release the player. onSubmit runs
 * right after a request is dispatched, before any response arrives.
 */
class RoomQuestionFragment(
    private val context: Context,
    private val feedbackContext: FeedbackContext,
    private val onSubmit: () -> Unit
) : FeedbackCardView {

    private var questionContainer: ViewGroup? = null
    private var previewContainer: FrameLayout? = null
    private var submitButton: TextView? = null
    /**
     * Shown again when onShow stops a playing preview.
     */
    var previewCover: HSImageView? = null
    private var bgAnimView: SimpleDraweeView? = null
    private var guideLayout: SimpleDraweeView? = null
    private var mediaPlayView: SimpleMediaView? = null

    private var titleView: TextView? = null
    private var slideTagView: TextView? = null
    private var questionTagView: ViewGroup? = null

    /**
     * Set only by bindFeedbackCard once its early-return checks pass. submitAction, questionType
     * and the lazily built audio source read it, and submitAction falls back to 0 ids when it is
     * null.
     */
    private var feedbackCard: FeedbackCard? = null
    private var currentQuestion: Question? = null
    var livePlayerView: LivePlayerView? = null
    private var playerClient: ILivePlayerClient? = null
    /**
     * Created once and moved into each new LivePlayerView built by initPlayer, so the same texture
     * view is reused across previews.
     */
    private var renderView: TextureRenderView? = null

    /**
     * Read once, on first use in onViewCreated. isSingleRoomQuestion reads the setting directly
     * each time instead.
     */
    private val feedbackConfigLazy = lazy { LiveConfigSettingKeys.FEEDBACK_CONFIG_SETTING.value }

    private companion object {
        const val MULTIPLE = "multiple"
        const val SINGLE = "single"
        const val WHOLE = "whole"
    }

    /**
     * Receives selection changes from the question view built in bindFeedbackCard. A single
     * instance is created lazily and kept for the object's life.
     */
    private inner class QuestionCallback : SelectionListener {
        override fun onOptionSelected(question: SelectableQuestion) {
            // Keeps the last selected question for submitAction. With config disableSubmitButton 1
            // and question type 1, the first tap sends the request at once; any other pair only
            // enables the button.
            selectedQuestion = question
            setSubmitState(true)
            if (isSingleRoomQuestion()) {
                submitAction()
            }
        }

        override fun onOptionDeselected(question: SelectableQuestion) {
            // A deselection clears the stored question and disables the button, so submitting
            // needs a new selection.
            selectedQuestion = null
            setSubmitState(false)
        }
    }

    // The config hides the submit button and the question is of type 1: a selection submits at once
    private fun isSingleRoomQuestion(): Boolean {
        val disableSubmitButton = LiveConfigSettingKeys.FEEDBACK_CONFIG_SETTING.value.disableSubmitButton.takeIf { it == 1 }
        val feedbackType = currentQuestion?.type?.takeIf { it == 1L }
        // Each takeIf gives null when its value differs, so disableSubmitButton 0 makes this false
        // whatever the question type.
        return disableSubmitButton != null && feedbackType != null
    }

    private val callbackLazy = lazy { QuestionCallback() }

    // 额外数据，包含背景音乐
    private val extraDataLazy = lazy {
        // Kotlin lazy caches the first result, so the source is built from feedbackCard.bgm at the
        // first extraData call. If no card is bound then, or bgm yields no URL, null is kept for
        // good and no audio plays.
        ImageModelUtils.getFirstImageUrl(feedbackCard?.bgm)?.let {
            VideoSource().apply {
                playUrl = it
            }
        }
    }

    /**
     * Sends the selection, then notifies the host and shows a toast without waiting for the
     * result. With nothing selected the option keys are empty, and missing ids fall back to 0. The
     * session id fills both requestId and traceLogId. The request runs on the io scheduler and its
     * result is observed on the main thread. The toast uses the question's own text when it has
     * one, else the default positive string.
     */
    private val submitAction: () -> Unit = {
        val result = selectedQuestion?.getSelectResult().orEmpty()
        NetworkManager.getInstance().getService(IFeedbackApi::class.java)
            .feedbackRequest(
                feedbackId = feedbackCard?.feedbackId ?: 0L,
                roomId = feedbackCard?.roomId ?: 0L,
                optionKeys = result,
                requestId = feedbackContext.sessionId.orEmpty(),
                enterFromMerge = feedbackContext.scene.orEmpty(),
                enterMethod = feedbackContext.action.orEmpty(),
                traceLogId = feedbackContext.sessionId.orEmpty()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(submitSuccess, submitError)

        onSubmit.invoke()
        // 展示 toast
        val toastMsg = selectedQuestion?.getSelectToast()
            ?: ResUtil.getString(R.string.garvinia_live_feedback_submit_positive_toast)
        ToastUtils.showToast(toastMsg)
    }

    // 提交接口的回调
    private object submitSuccess : Consumer<ApiResponse<Any?>> {
        /**
         * The response is ignored; the host callback and toast have already run by the time it is
         * delivered on the main thread.
         */
        override fun accept(t: ApiResponse<Any?>) {
        }
    }

    private object submitError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Failures are only logged under a fixed tag; nothing is retried or shown to the user.
            LogUtils.error("FeedbackSubmitError", "RoomQuestion")
        }
    }

    /**
     * Null before any selection and after a deselection or onHide.
     */
    private var selectedQuestion: SelectableQuestion? = null

    private fun extraData(): VideoSource? {
        return extraDataLazy.value
    }

    /**
     * true makes the button clickable and sets the enabled colour and background; false reverts
     * all three, so a disabled button does not run clickListener.
     */
    private fun setSubmitState(isClickable: Boolean) {
        if (isClickable) {
            submitButton?.isClickable = true
            submitButton?.setTextColor(ResUtil.getColor(R.color.garvinia_feedback_submit_clickable))
            submitButton?.setBackgroundResource(R.drawable.garvinia_bg_feedback_submit_enable)
        } else {
            submitButton?.isClickable = false
            submitButton?.setTextColor(ResUtil.getColor(R.color.garvinia_feedback_submit_un_clickable))
            submitButton?.setBackgroundResource(R.drawable.garvinia_bg_feedback_submit_disable)
        }
    }

    private fun getFeedbackConfig(): FeedbackCardConfig? {
        return feedbackConfigLazy.value
    }

    private val clickListener = View.OnClickListener {
        submitAction()
    }

    /**
     * attachToRoot is false, so the caller attaches the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.garvinia_layout_room_feedback_fragment, container, false)
    }

    /**
     * Must run before bindFeedbackCard, which writes to the views cached here; until then every
     * safe call on them does nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        questionContainer = view.findViewById(R.id.question_container)
        previewContainer = view.findViewById(R.id.preview_container)
        submitButton = view.findViewById(R.id.submit_button)
        previewCover = view.findViewById(R.id.preview_cover)
        bgAnimView = view.findViewById(R.id.bg_anim)
        guideLayout = view.findViewById(R.id.guide_layout)
        // setOnClickListener makes the button clickable again; bindFeedbackCard turns it off until
        // an option is chosen.
        submitButton?.setOnClickListener(clickListener)
        mediaPlayView = view.findViewById(R.id.media_play)

        // 问卷标题栏
        titleView = view.findViewById(R.id.feedback_title)
        slideTagView = view.findViewById(R.id.slide_tag)
        questionTagView = view.findViewById(R.id.question_tag)

        if (slideTagView != null) {
            // A slideGuideVisible of 1 shows the tag; any other value, or no config, removes it
            // from the layout.
            val show = getFeedbackConfig()?.slideGuideVisible == 1
            slideTagView?.visibility = if (show) View.VISIBLE else View.GONE
        }

        if (questionTagView != null) {
            val show = getFeedbackConfig()?.feedbackTitleVisible == 1
            // The question tag becomes INVISIBLE rather than GONE, so it keeps its space when
            // hidden.
            questionTagView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }

    }

    override fun bindFeedbackCard(fbCard: FeedbackCard?) {
        // A null card, or a null or empty question list, returns before any field changes, so the
        // previous card stays bound.
        if (fbCard == null) return

        // Only the first question of the card is shown.
        val question = fbCard.question?.let {
            if (it.isNotEmpty()) it[0] else null
        } ?: return

        titleView?.text = fbCard.title ?: ResUtil.getString(R.string.garvinia_live_feedback_preview_title)

        feedbackCard = fbCard
        currentQuestion = question
        // If the built object is not a View, the container keeps whatever it showed before.
        val questionView = question.createQuestionView(context, callbackLazy.value) as? View
        if (questionView != null) {
            // add question view
            questionContainer?.removeAllViews()
            questionContainer?.addView(questionView)
        }
        // 加载预览封面
        ImageLoader.displayModel(previewCover, feedbackCard?.room?.cover)
        val url = "http://static-cdn.example/obj/webcast/feedback_bg.webp"
        // Both animated backgrounds load from fixed URLs and start playing as soon as they are
        // decoded.
        bgAnimView?.setController(
            Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true).build()
        )

        val url3 = "http://static-cdn.example/obj/webcast/explore_slide_motion.webp"
        guideLayout?.setController(
            Fresco.newDraweeControllerBuilder()
                .setUri(url3)
                .setAutoPlayAnimations(true).build()
        )

        // Each bind starts disabled because no option of the new question is chosen yet. A stored
        // selectedQuestion is not cleared here.
        setSubmitState(false)

        // When a selection submits by itself, the button is hidden but keeps its place in the
        // layout.
        submitButton?.visibility = if (isSingleRoomQuestion()) View.INVISIBLE else View.VISIBLE

        trackShowWhenReady(fbCard.room)
    }

    // Reports a card whose room is not the room of the feedback context
    private fun trackShowWhenReady(room: Room?) {
        // A card without a room is never reported.
        if (room == null) return
        if (feedbackContext.roomId == room.id) return

        // LinkedHashMap keeps the keys in insertion order.
        val params = LinkedHashMap<String, String>()
        // scene and action come from the context that FeedbackContext.find returns for this
        // object's hashCode and are empty when none is found. The other fields use the
        // constructor's context.
        params["enter_from_merge"] = FeedbackContext.find(hashCode())?.scene.orEmpty()
        params["enter_method"] = FeedbackContext.find(hashCode())?.action.orEmpty()
        params["room_id"] = room.id.toString()
        params["anchor_id"] = room.owner?.idStr.orEmpty()
        params["request_id"] = feedbackContext.sessionId.orEmpty()
        params["feedback_id"] = feedbackContext.feedbackCard?.feedbackId?.toString().orEmpty()
        params["draw_order"] = feedbackContext.feedbackCard?.index?.toString().orEmpty()
        params["flow_type"] = "internal_flow"
        params["question_text"] = feedbackContext.feedbackCard?.logInfo.orEmpty()
        params["card_type"] = "questionnaire"
        params["question_type"] = questionType()
        params["live_type"] = LiveTypeHelper.typeToString(room.streamType)
        params["error_type"] = "bind_room_no_show"
        EventTracker.getInstance().sendLog("livesdk_live_feedback_card_show_error", params)
    }

    /**
     * Maps the card's feedbackType to a label: 1 gives single, 2 gives whole, 3 or 4 give
     * multiple, and 5 or null give an empty string.
     */
    private fun questionType(): String {
        return when (feedbackCard?.feedbackType) {
            1 -> SINGLE
            2 -> WHOLE
            4, 3 -> MULTIPLE
            else -> ""
        }
    }

    override fun onShow() {
        // Only a playing client is stopped and released, and the cover is then shown over the
        // preview. The audio is paused whether or not a preview was playing.
        playerClient?.let {
            if (it.isPlaying()) it else null
        }?.let {
            it.stopAndRelease(context)
            previewCover?.visibility = View.VISIBLE
        }

        mediaPlayView?.pause()
    }

    override fun onPause() {
        try {
            mediaPlayView?.let {
                // Audio starts only when it is not already playing and a source exists. Exceptions
                // are logged, so the room preview below still runs.
                if (!it.isPlaying && extraData() != null) {
                    it
                } else {
                    null
                }
            }?.let {
                it.setPlayEntity(extraData())
                it.start()
                it.setLoop(true)
            }
        } catch (e: Exception) {
            LogUtils.error("FeedbackMediaPlayError", "RoomQuestion")
        }

        // With no bound card or no room, nothing is played; a preview failure is swallowed.
        feedbackCard?.room?.apply {
            try {
                previewContainer?.playRoom(this)
            } catch (e: Exception) {
                // 直播播放出错也不影响弹窗
            }
        }
    }

    override fun onHide() {
        // reset runs on the selected question before the reference is dropped, so the next show
        // starts with no choice and a disabled button.
        selectedQuestion?.reset()
        selectedQuestion = null
        setSubmitState(false)
    }

    override fun onDestroy() {
        // Releases both players; the views stay attached.
        playerClient?.stopAndRelease(context)
        mediaPlayView?.release()
    }

    /**
     * Each call rebuilds the player through initPlayer, so a second onPause restarts the stream in
     * a new LivePlayerView.
     */
    private fun ViewGroup.playRoom(room: Room) {
        run {
            initPlayer(this@RoomQuestionFragment.context, room)
            // The view made by initPlayer has no parent yet, so it is attached here, after any old
            // player view is detached.
            if (indexOfChild(livePlayerView) < 0) {
                removePlayerView()
                livePlayerView?.visibility = View.VISIBLE
                addView(livePlayerView)
            }

            // The stream is muted and starts on its own. It uses the room's multi-stream data, the
            // key from StreamUrlResolver and the room's stream type.
            val config = LiveRoomConfig.LiveRoomConfigBuilder()
                .setData(room.multiStreamData)
                .setResolution(StreamUrlResolver.getRoomStreamKey(room))
                .setStreamType(room.streamType)
                .apply {
                    isAutoPlay = true
                    isMute = true
                }
                .build()
            playerClient?.stream(config, PlayerObserverBinder(this@RoomQuestionFragment, room))
        }
    }

    /**
     * The old client is released and its view detached before a new LivePlayerView replaces
     * livePlayerView. playerClient is read only after the shared render view has been moved into
     * the new view.
     */
    private fun initPlayer(context: Context, room: Room) {
        if (renderView == null) renderView = TextureRenderView(context)
        playerClient?.stopAndRelease(context)
        removePlayerView()
        livePlayerView = LivePlayerView(context, null, 0)

        // The new view's own render view is hidden because the shared renderView takes its place
        // below.
        livePlayerView?.renderView?.selfView?.visibility = View.GONE

        // The shared view is detached from its old parent first, because a view can have only one
        // parent.
        renderView?.let { rv ->
            if (rv.parent != livePlayerView) {
                (rv.parent as? ViewGroup)?.removeView(rv)
                livePlayerView?.addView(rv)
                livePlayerView?.renderView = rv
            }
        }

        playerClient = livePlayerView?.client

        // Player and render view both fill the container and are centred.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER

        livePlayerView?.layoutParams = lp
        livePlayerView?.renderView?.setLayoutParams(lp)

        livePlayerView?.visibility = View.VISIBLE

        livePlayerView?.scaleType = 2
    }

    /**
     * Hides and detaches the current player view but keeps it in livePlayerView. Nothing happens
     * when it is null or has no parent.
     */
    private fun removePlayerView() {
        livePlayerView?.let { playerView ->
            playerView.visibility = View.GONE
            (playerView.parent as? ViewGroup)?.removeView(livePlayerView)
        }
    }
}
