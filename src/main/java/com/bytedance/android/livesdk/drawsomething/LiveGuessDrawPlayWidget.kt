/*
 * Shows a draw-and-guess game overlay on a live room, driven by drawing frames that arrive through
 * the DrawDataListener callbacks. Incoming frames pass through onDrawingData, which filters them
 * and merges partial ones into the view model's drawingLiveData. The observer handleSeiDataChange
 * maps each frame's state to a widget state posted on countLiveData, and handleGameState runs the
 * matching UI transition and records it in gameState. Two Rx timers post the end and stop states
 * when the countdown runs out or frames stop arriving. bindDrawView has to run first, because it
 * moves gameState off -1 and subscribes the observers; until then every frame is dropped.
 */
package com.bytedance.android.livesdk.drawsomething

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.widget.CircleProgressView
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interaction.DragPlayerParams
import app.live.room.LivePerfOpt
import app.live.events.IntPairEvent
import app.common.util.TextFormatUtils
import app.ui.util.IntervalTimer
import app.draw.convert.DrawDataListener
import app.draw.convert.DrawErrorReporter
import app.draw.convert.DrawingMerger
import app.draw.convert.DrawingViewModel
import app.events.EventBus
import app.monitor.MonitorReporter
import app.gift.base.bitmap.BitmapProcessor
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.android.live.base.common.util.DataCenterContext
import app.common.util.rx.RxTransformers
import app.interact.game.FenraZoIconState
import app.player.api.PlayerManager
import app.core.ServiceLocator
import app.live.model3.LiveMode
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Gets frames and errors through DrawDataListener, and gets the dataCenter start-animation command
 * through Observer<KVData>.
 */
class LiveGuessDrawPlayWidget: LiveRecyclableWidget(), DrawDataListener, Observer<KVData> {
    private lateinit var mGuessDrawContainer: RelativeLayout
    private lateinit var startLottieView: LottieAnimationView
    private lateinit var mStartGameAnimation: HSImageView
    private lateinit var mClockLayout: RelativeLayout
    private lateinit var progressBgImage: ImageView
    private lateinit var mClockProgress: CircleProgressView
    private lateinit var mClockText: TextView
    private lateinit var mTipText: TextView
    private lateinit var mTitleText: TextView
    private lateinit var mPrepareWordLayout: LinearLayout
    private lateinit var mPrepareWordAnimation: HSImageView
    private lateinit var mEndLayout: LinearLayout
    private lateinit var mAnswerText: TextView
    private lateinit var mAnswerImage:ImageView
    /**
     * Nullable and found in onInit; every use goes through a safe call.
     */
    private var drawView: LiveGuessDrawPlayView ?= null
    /**
     * Scoped to the hosting activity. The cast makes the first access throw ClassCastException if
     * context is not a FragmentActivity.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(context as FragmentActivity).get(DrawingViewModel::class.java)
    }
    private val viewModel: DrawingViewModel
        get() {
            // Every method here first asks PatchProxy.proxy and returns early when isSupported is
            // true; otherwise it runs the body that follows.
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57330)
            return if (result.isSupported) result.result as DrawingViewModel else viewModelLazy.value
        }
    /**
     * Read once in onBind; onChanged ignores the start command while it is false.
     */
    private var drawEnabled = false
    @JvmField
    var liveMode : LiveMode? = null
    private var clockAnimator: ValueAnimator?= null
    @JvmField
    var isRoomPortrait = false
    private var isGameStarted = false
    /**
     * Starts at -1 and becomes 0 in bindDrawView and resetGame. Otherwise it holds the last widget
     * state (1..6) that handleGameState accepted. onDrawingData, handleSeiDataChange,
     * handleGameState and hideGuessAnimations all branch on it.
     */
    @JvmField
    var gameState = -1// 当前的状态，初始为-1
    /**
     * Restarted on every processed frame; if it ever completes, it posts state 6.
     */
    private var heartBeatDisposable : Disposable?= null //心跳检查
    /**
     * Runs the round countdown; it posts state 5 when it completes.
     */
    private var countdownDisposable: Disposable?= null //计时检查
    @JvmField
    var selfView: View? = null

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Keeps the floating window 10 dp from the right screen edge in updateDrawWindowLayout.
         */
        private val DEFAULT_MARGIN = ScreenUtils2.dpToPxInt(10f)
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 57331).isSupported) {
            return
        }
        // Drawing-data errors are only reported here; game state is left unchanged.
        DrawErrorReporter.onDrawError(e)
    }

    //绑定视图
    override fun onInit(os: Array<out Any?>) {
        if (PatchProxy.proxy(arrayOf(os), this, changeQuickRedirect, false, 57311).isSupported) {
            return
        }
        // Assigns every lateinit view, so onInit must run before any method that touches them. The
        // answer text id is used as spelled in the layout.
        mGuessDrawContainer = contentView.findViewById(R.id.guess_draw_view_container)
        startLottieView = contentView.findViewById(R.id.guess_start_lottie)
        mStartGameAnimation = contentView.findViewById(R.id.guess_start_webp)
        mClockLayout = contentView.findViewById(R.id.clock_layout)
        progressBgImage = contentView.findViewById(R.id.progress_bg_image)
        mClockProgress = contentView.findViewById(R.id.progress_view)
        mClockText = contentView.findViewById(R.id.clock_text)
        mTipText = contentView.findViewById(R.id.tip_text)
        mTitleText = contentView.findViewById(R.id.title_text)
        mPrepareWordLayout = contentView.findViewById(R.id.prepare_word_layout)
        mPrepareWordAnimation = contentView.findViewById(R.id.prepare_word_anim)
        mEndLayout = contentView.findViewById(R.id.end_layout)
        mAnswerText = contentView.findViewById(R.id.anser_text)
        mAnswerImage = contentView.findViewById(R.id.answer_image)
        drawView = contentView.findViewById(R.id.draw_view)
        // The progress ring is set up once here, and handleClock later drives its value.
        initClockProgress()
    }

    private fun initClockProgress() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57337).isSupported) {
            return
        }
        mClockProgress.setBorderWidth(ScreenUtils2.dpToPxInt(2f).toFloat())
        mClockProgress.setBorderColor(ScreenUtils2.getColor3(R.color.garvinia_clock_progress_color))
        mClockProgress.setCounterClockWise(true)
    }

    //与数据进行绑定
    override fun onBind(os: Array<out Any?>) {
        if (PatchProxy.proxy(arrayOf(os), this, changeQuickRedirect, false, 57312).isSupported) {
            return
        }
        // When the mode is missing from dataCenter, VIDEO is the default.
        drawEnabled = DataCenterContext.of(dataCenter).isDrawEnabled
        liveMode = dataCenter.get("data_live_mode", LiveMode.VIDEO)
        // While drawEnabled is true, a later value under this key makes onChanged play the start
        // animation.
        dataCenter.observe("cmd_broadcast_start_draw_animation", this)
        // In non-audio mode, binding happens here only when selfView is already set. If it is
        // null, neither branch runs and gameState stays where it was, so frames are still dropped
        // while it is -1.
        if (liveMode != LiveMode.AUDIO) {
            selfView?.apply {
                bindDrawView(selfView)
                return
           }
        }
        if (liveMode == LiveMode.AUDIO){
            // Passing null makes bindDrawView take the render view from the room's player client.
            bindDrawView(null)
        }
    }

    //释放资源
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57335).isSupported) {
            return
        }
        // Only audio mode tears the game down on release.
        if (liveMode == LiveMode.AUDIO) resetGameWidget()
    }


    private fun handleSeiDataChange(data: DrawingSEIData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 57324).isSupported) {
            return
        }
        // Observer of drawingLiveData; a null value does nothing, not even a heartbeat restart.
        data?:return
        Logger.d("LiveGuessDrawPlayWidget", "onSeiDataChange, state=${data.state},lines=${data.lines?.size}," + "isfull=${data.isFull},time=${data.time},duration=${data.duration}")
        // Each frame restarts the heartbeat, so state 6 is posted only after a full threshold
        // passes with no frames.
        rescheduleHeartBeatTimer()
        // SEI states 0..4 drive the widget states 6, 3, 4, 5 and 6
        when(data.state){
            0 -> {
                viewModel.countLiveData.postValue(6)
            }
            1 ->{
                // While the start animation shows (gameState 1), prepare and drawing frames are
                // ignored. hideGuessAnimations later re-derives the state from the newest frame,
                // so they are not lost. These early returns also skip the answer update and the
                // monitor log below.
                if (gameState == 1) return
                viewModel.countLiveData.postValue(3)
            }
            2 ->{
                if (gameState == 1) return
                viewModel.countLiveData.postValue(4)
            }
            3 -> {
                // An end frame is also ignored after the game has stopped (6), so a late frame
                // cannot reopen the end panel.
                if (gameState == 1 || gameState == 6) return
                viewModel.countLiveData.postValue(5)
            }
            4 -> {
                viewModel.countLiveData.postValue(6)
            }
        }
        // Stores the answer so fadeInEndLayout can show it on the end panel.
        if (!data.extra?.answer.isNullOrEmpty()) {
            viewModel.textLiveData.postValue(data.extra?.answer)
        }
        // If the room service or room is absent, the id values become the string "null", because
        // toString is called on a nullable.
        val map = hashMapOf(
            "room_id" to ServiceLocator.getService(IRoomService::class.java)?.currentRoom?.id.toString(),
            "anchor_id" to ServiceLocator.getService(IRoomService::class.java)?.currentRoom?.ownerUserId.toString(),
            "seiData" to data.toString())
        MonitorReporter.getInstance().logInfo("ttvlive_gameplay", map)

    }

    /**
     * Runs the UI transition for a widget state, guarding against repeats and invalid jumps. A
     * rejected state returns before the assignment at the end, so gameState keeps its old value.
     * Example: 6 while gameState is 0 is ignored, so an idle widget never toasts "game end".
     */
    private fun handleGameState(integer: Int?) {
        if (PatchProxy.proxy(arrayOf(integer), this, changeQuickRedirect, false, 57309).isSupported) {
            return
        }
        integer ?: return
        when (integer){
            1 ->{
                if (gameState == 1) return
                showStartGameAnimation()
            }
            2 ->{
                hideGuessAnimations()
            }
            3 ->{
                // Prepare is not re-entered from prepare itself or from drawing.
                if (gameState == 4 || gameState == 3) return
                startPrepareWord()
            }
            4 ->{
                if (gameState == 1) return
                // Lines are cleared only when entering drawing from another state, so repeated 4s
                // keep the canvas.
                if (gameState != 4) {
                    drawView?.clearLines()
                }
                showGuessAnimation()
            }
            5 ->{
                if (gameState == 5) return
                showEndState(false)
            }
            6 ->{
                if (gameState == 6 || gameState == 0) return
                // stopGame sets gameState to 0 through resetGame, but the assignment below then
                // overwrites it with 6.
                stopGame(false)
            }
        }
        // Recorded even when the handler itself posted a different state. Example: 3 before the
        // game has started posts 1 and still records 3. Then 1 plays the start animation, and the
        // 2 that follows re-posts 3 from the newest frame.
        gameState = integer

    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_guess_draw_play
    }

    override fun onChanged(t: KVData?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 57336).isSupported) {
            return
        }
        // The widget may be detached; without a context the animation cannot be built.
        if (context == null) {
            return
        }
        if (drawEnabled && t?.key == "cmd_broadcast_start_draw_animation") {
            showStartGameAnimation()
        }
    }

    // region 数据底层回调
    override fun onDrawingData(data: DrawingSEIData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 57314).isSupported) {
            return
        }
        // Frames are dropped when null, when their state is 0, or when the widget is unbound
        // (gameState -1).
        if (data != null && data.state != 0 && gameState != -1 && context != null) {
            Logger.d("LiveGuessDrawPlayWidget", "onSeiDataParseSuccess, mState=${gameState}, data=${data}")
            // While idle or stopped, partial drawing frames and end frames are dropped. A full
            // state-2 frame still passes, so a round already in progress can be picked up from a
            // complete snapshot.
            if ((gameState == 0 || gameState == 6) && data.state == 2 && !data.isFull) {
                return
            }
            if ((gameState == 0 || gameState == 6) && data.state == 3) {
                return
            }

            var newData: DrawingSEIData? = data
            if (data.state == 2 && !data.isFull) {
                // A partial frame is merged onto the current value; every other frame replaces it
                // outright.
                newData = DrawingMerger.merge(viewModel.drawingLiveData.value, data)
            }
            // The merged result takes the incoming isFull flag.
            newData?.isFull = data.isFull
            // setValue requires the main thread, and it notifies handleSeiDataChange right away
            // when the owner is active.
            viewModel.drawingLiveData.value = newData
        }
    }
    // endregion

    //显示结束状态
    private fun fadeInEndLayout(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57316).isSupported) {
            return
        }
        // Returns once the panel is visible, so repeated end states do not recapture or
        // re-animate.
        if (mEndLayout.visibility == View.VISIBLE) return
            val view = drawView
            // The drawing is captured for the answer image only when the view has a nonzero size.
            if (view != null && view.width>0 && view.height>0) {
            val bitmap = BitmapProcessor.captureView(view)
            mAnswerImage.setImageBitmap(bitmap)
            }
            if (!TextUtils.isEmpty(viewModel.textLiveData.value)) {
            mAnswerText.text = TextFormatUtils.format(ScreenUtils2.getString(R.string.garvinia_draw_guess_game_answer), viewModel.textLiveData.value)
            }
            // With three keyframes (1, 0, 0), the drawing reaches 0 at the midpoint of the 150 ms
            // set and holds there. The end views use 0, 1, 1 in the mirror pattern.
            val alphaDraw = ObjectAnimator.ofFloat(drawView, "alpha", 1f, 0f, 0f)
            alphaDraw.interpolator = PathInterpolator(0.00f, 0.00f, 0.58f, 1.00f)
            val alphaEnd = ObjectAnimator.ofFloat(mEndLayout, "alpha", 0f, 1f, 1f)
            val fadeInEndInterpolator = PathInterpolator(0.42f, 0f, 1f, 1f)
            val alphaEndTip = ObjectAnimator.ofFloat(mTitleText, "alpha", 0f, 1f, 1f)
            alphaEnd.interpolator = fadeInEndInterpolator
            alphaEndTip.interpolator = fadeInEndInterpolator

            val animSet = AnimatorSet()
            animSet.duration = 150
            animSet.playTogether(alphaDraw, alphaEnd, alphaEndTip)
            animSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    UIUtils.setViewVisibility(mEndLayout, View.VISIBLE)
                    UIUtils.setViewVisibility(mTitleText, View.VISIBLE)
                }
            })
            animSet.start()
    }
    //游戏停止
    private fun resetGame(isDetached: Boolean){
        if (PatchProxy.proxy(arrayOf(isDetached), this, changeQuickRedirect, false, 57299).isSupported) {
            return
        }
        // A second PatchProxy check guards the detach-only teardown. It resets the view model and
        // drops the observers that observeViewModel added.
        if (isDetached && !PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57322).isSupported) {
            viewModel.reset()
            viewModel.countLiveData.removeObservers(this)
            viewModel.drawingLiveData.removeObservers(this)
        }
        // Broadcasts 1 with the height saved before the game, or 180 dp in pixels if none was
        // saved. hideGuessAnimations sends 0 with 429 dp.
        val height: Int = dataCenter.get("data_height_before_game_started_dp", UIUtils.dip2Px(context, 180f).toInt())
        dataCenter.put("cmd_draw_guess_game_state_change", IntPairEvent(1, height))
        // The floating window is hidden only if the game reached states 2 to 5. From 0, 1 or 6 it
        // is left alone.
        if (gameState == 4 || gameState == 3
                || gameState == 5 || gameState == 2){
            updateDrawWindowLayout(false)
        }
        gameState = 0
        drawView?.clearLines()
        UIUtils.setViewVisibility(mStartGameAnimation, View.GONE)
        UIUtils.setViewVisibility(mClockLayout, View.GONE)
        UIUtils.setViewVisibility(mTipText, View.GONE)
        UIUtils.setViewVisibility(mGuessDrawContainer, View.GONE)
        isGameStarted = false
        // Both timers are disposed so neither can post 5 or 6 after the reset.
        if (heartBeatDisposable != null && !heartBeatDisposable!!.isDisposed){
            heartBeatDisposable?.dispose()
        }
        if (countdownDisposable!=null && !countdownDisposable!!.isDisposed){
            countdownDisposable?.dispose()
        }


    }
    fun resetGameWidget() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57320).isSupported) {
            return
        }
        // Does nothing once the widget has lost its context or valid view.
        if (context == null || !isViewValid) {
            return
        }
        gameState = -1
        // Clearing selfView makes the next onBind in non-audio mode skip binding until a view is
        // supplied.
        selfView = null
        resetGame(true)
    }

    private fun updateRoomGameFlag(state: Boolean){
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 57296).isSupported) {
            return
        }
        FenraZoIconState.current()?.apply {
            // Writes only when the value differs, so observers of that flag are not notified twice
            // with the same state.
            isPlayingGameBySei?.takeIf { it.value != state }?.let { it.value = state }
        }
    }

    private fun updateDrawWindowLayout(visiable: Boolean){
        if (PatchProxy.proxy(arrayOf(visiable), this, changeQuickRedirect, false, 57326).isSupported) {
            return
        }
        // Audio mode has no video view to move, so no drag parameters are posted.
        if (liveMode == LiveMode.AUDIO){return}
        selfView?.let { view ->
            val width = ScreenUtils2.getSystemScreenWidth()
            // The window's default left position. Example: a 1080 px screen, a 300 px window and a
            // 30 px margin give 750.
            val maxX = width - context.resources.getDimension(R.dimen.garvinia_draw_guess_window_width).toInt() - DEFAULT_MARGIN
            // The default top is the bottom-top margin dimension minus the window height.
            val maxY = (context.resources.getDimension(R.dimen.garvinia_draw_guess_window_bottom_top_margin)-context.resources.getDimension(R.dimen.garvinia_draw_guess_window_height)).toInt()
            // The drag bounds span the full screen width, from the container top margin down to
            // the screen height minus the message widget's bottom margin.
            EventBus.getInstance().post(DragPlayerParams(
                    visible = visiable, videoView = view,
                    left = maxX, top = maxY,
                    bounds = Rect(0, context.resources.getDimension(R.dimen.garvinia_draw_guess_window_container_top_margin).toInt(), ScreenUtils2.getSystemScreenWidth(), ScreenUtils2.getSystemScreenHeight() - context.resources.getDimension(R.dimen.garvinia_text_message_widget_bottom_margin).toInt()),
                    animate = true))
        }
    }

    fun bindDrawView(view: View?){
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 57298).isSupported) {
            return
        }
        if (context == null || !isViewValid) {
            return
        }
        // Moving off -1 lets onDrawingData start accepting frames.
        gameState = 0
        val room: Room? = dataCenter.get("data_room", null)
        // Without an explicit view, the player client for the current room supplies one, looked up
        // with id 0 when no room is stored.
        selfView = view ?: PlayerManager.getClientByRoom(room?.id ?: 0L)?.getRenderView()?.selfView
        drawView?.clearLines()
        observeViewModel()
        // Assigned from LivePerfOpt.isFrequentCallDeferred for the bound room.
        isRoomPortrait = LivePerfOpt.isFrequentCallDeferred(room)

    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57338).isSupported) {
            return
        }
        // Both observers are tied to this widget's lifecycle, and resetGame removes them only when
        // it runs with isDetached true.
        viewModel.countLiveData.observe(this, Observer<Int> { handleGameState(it) })
        viewModel.drawingLiveData.observe(this, Observer<DrawingSEIData> { handleSeiDataChange(it) })
    }

    private fun showStartGameAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57304).isSupported) {
            return
        }
        // Plays at most once per game; resetGame clears the flag.
        if (isGameStarted){return}
        isGameStarted = true
        val webpUri = Uri.parse(LiveConfigSettingKeys.DRAW_SEI_POLICY_SETTING.value.startGameAnimationUrl)
        UIUtils.setViewVisibility(mStartGameAnimation, View.VISIBLE)
        val controller1 = object : BaseControllerListener<ImageInfo>() {
            private val retryCount: Int = -1
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, changeQuickRedirect, false, 57291).isSupported) {
                    return
                }
                // An animated result stops on its first repeat, so it plays exactly once. A static
                // result, or a load failure, schedules the hide straight away so the game is never
                // held waiting on the animation.
                if (animatable is AnimatedDrawable2) {
                    animatable.setAnimationListener(object : BaseAnimationListener() {
                        override fun onAnimationRepeat(drawable: AnimatedDrawable2) {
                            animatable.stop()
                            scheduleRetry()
                        }
                    })
                } else {
                    scheduleRetry()
                }
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                if (PatchProxy.proxy(arrayOf(id, throwable), this, changeQuickRedirect, false, 57292).isSupported) {
                    return
                }
                scheduleRetry()
                DrawErrorReporter.onStartAnimationError(throwable)
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(controller1)
            .setUri(webpUri)
            .setAutoPlayAnimations(true)
            .build()
        mStartGameAnimation.controller = controller
    }

    private fun startPrepareWord() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57332).isSupported) {
            return
        }
        if (!isGameStarted) {
            // Before the start animation has played, this plays it and sets the room flag instead
            // of showing prepare. The 2 that follows re-posts 3, and this method then takes the
            // else branch.
            viewModel.countLiveData.postValue(1)
            updateRoomGameFlag(true)
        } else {
            UIUtils.setViewVisibility(mEndLayout, View.GONE)
            UIUtils.setViewVisibility(mTitleText, View.GONE)
            showPrepareWordLayout()
        }
    }

    private fun showPrepareWordLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57323).isSupported) {
            return
        }
        // The container is forced white because showEndState gives it a different background
        // color.
        mGuessDrawContainer.setBackgroundColor(Color.WHITE)
        UIUtils.setViewVisibility(mGuessDrawContainer, View.VISIBLE)
        UIUtils.setViewVisibility(mPrepareWordLayout, View.VISIBLE)
        prepareWordAnimation()
    }

    private fun showGuessAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57313).isSupported) {
            return
        }
        // Same deferral as startPrepareWord: the start animation goes first, and
        // hideGuessAnimations re-posts 4 from the newest frame.
        if (!isGameStarted) {
            viewModel.countLiveData.postValue(1)
            updateRoomGameFlag(true)
            return
        }
        hidePrepareAnimation()
        UIUtils.setViewVisibility(mEndLayout, View.GONE)
        UIUtils.setViewVisibility(mTitleText, View.GONE)
        mGuessDrawContainer.setBackgroundColor(Color.WHITE)
        UIUtils.setViewVisibility(mGuessDrawContainer, View.VISIBLE)
        // The hint line appears only when the newest frame carries a non-empty hint.
        if (!TextUtils.isEmpty(viewModel.drawingLiveData.value?.extra?.hint)){
            mTipText.alpha = 1f
            UIUtils.setViewVisibility(mTipText, View.VISIBLE)
            mTipText.text = TextFormatUtils.format(ScreenUtils2.getString(R.string.garvinia_draw_guess_tip), viewModel.drawingLiveData.value?.extra?.hint)
        }
        handleClock()
        drawView?.alpha = 1f
        // Draws the current frame right away instead of waiting for the next one.
        drawView?.updateLines(viewModel.drawingLiveData.value)

    }
    //预备开幕动画动效
    private  fun prepareWordAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57315).isSupported) {
            return
        }
        // Loads a bundled asset and plays it automatically.
        val webpUri = Uri.parse("asset://com.ss.android.ies.live.sdk/prepare_word.webp")
        val builder = Fresco.newDraweeControllerBuilder().setUri(webpUri)
        builder.setAutoPlayAnimations(true)
        val controller = builder.build()
        mPrepareWordAnimation.controller = controller
    }

    private fun showEndState(forceShow: Boolean) {
        if (PatchProxy.proxy(arrayOf(forceShow), this, changeQuickRedirect, false, 57303).isSupported) {
            return
        }
        // Before the game has started, this replays the start animation; its follow-up 2
        // re-derives state 5 from the newest frame.
        if (!isGameStarted) {
            viewModel.countLiveData.postValue(1)
            return
        }
        UIUtils.setViewVisibility(mGuessDrawContainer, View.VISIBLE)
        drawView?.alpha =1f
        // The end panel background replaces the white drawing background.
        mGuessDrawContainer.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_game_end_panel_color))
        fadeOutClockAndTip()
        fadeInEndLayout()
    }

    private fun stopGame(isDetached: Boolean) {
        if (PatchProxy.proxy(arrayOf(isDetached), this, changeQuickRedirect, false, 57328).isSupported) {
            return
        }
        // The toast and the flag reset happen only for a game whose start animation has played.
        // resetGame runs either way.
        if (isGameStarted) {
            ToastUtils.showResToast( R.string.garvinia_draw_guess_game_end)
            updateRoomGameFlag(false)
        }
        resetGame(isDetached)
    }

    // Hides the start animation shortly after it has been played
    private fun scheduleRetry() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57297).isSupported) {
            return
        }
        // The 200 ms delay lets the last frame remain visible before state 2 hides it.
        contentView.postDelayed({ viewModel.countLiveData.postValue(2) }, 200)
    }

    private fun hidePrepareAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57306).isSupported) {
            return
        }
        UIUtils.setViewVisibility(mPrepareWordLayout, View.GONE)
    }

    private fun hideGuessAnimations() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57321).isSupported) {
            return
        }
        // An unbound widget ignores the hide.
        if (gameState == -1) return

        UIUtils.setViewVisibility(mStartGameAnimation, View.GONE)
        mGuessDrawContainer.setBackgroundColor(Color.WHITE)
        UIUtils.setViewVisibility(mGuessDrawContainer, View.VISIBLE)
        //尺寸变化
        updateDrawWindowLayout(true)
        val data: DrawingSEIData? = viewModel.drawingLiveData.value
        // Maps the newest frame's state to a widget state: 1 to 3, 2 to 4, 3 to 5 and 4 to 6. With
        // no frame, or any other state, nothing is posted.
        if (data != null && data.state == 1) {
            viewModel.countLiveData.postValue(3)
        }else if (viewModel.drawingLiveData.value?.state == 2){
            viewModel.countLiveData.postValue(4)
        }else if (viewModel.drawingLiveData.value?.state == 3){
            viewModel.countLiveData.postValue(5)
        }else if (viewModel.drawingLiveData.value?.state == 4){
            viewModel.countLiveData.postValue(6)
        }
        dataCenter.put("cmd_draw_guess_game_state_change", IntPairEvent(0, UIUtils.dip2Px(context, 429f).toInt()))
    }

    private fun handleClock() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57302).isSupported) {
            return
        }
        val duration = viewModel.drawingLiveData.value?.duration
        val clock = viewModel.drawingLiveData.value?.time
        // Rejects a missing value, a negative value, or a remaining time longer than the round.
        if (duration == null || clock == null || duration < 0 || clock < 0 || clock > duration) {
            return
        }
        cancelClockAnimation()
        // The countdown and the ring are restarted from the frame's remaining seconds, replacing
        // any earlier run.
        startCountDownTimer(clock)
        mClockText.text = clock.toString()
        // At 10 seconds or less, the text switches to the ring's progress color.
        if (clock <= 10) {
            mClockText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_clock_progress_color))
        } else {
            mClockText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_colck_text_color))
        }
        mClockLayout.alpha = 1f
        UIUtils.setViewVisibility(mClockLayout, View.VISIBLE)
        mClockLayout.clearAnimation()
        // Example: duration 60 and clock 15 give 15 / 60 * 360 = 90 degrees, which then animates
        // linearly to 0 over 15,000 ms.
        val alreadyProgress = clock.toFloat() / duration * 360
        mClockProgress.setProgress(alreadyProgress)
        clockAnimator = ValueAnimator.ofFloat(alreadyProgress,0f)
        clockAnimator?.interpolator = LinearInterpolator()
        clockAnimator?.addUpdateListener { mClockProgress.setProgress(it.animatedValue as Float) }
        clockAnimator?.duration = clock * 1000L
        clockAnimator?.start()

    }

    private fun startCountDownTimer(clock: Int){//计时器取消以后重新开始
        if (PatchProxy.proxy(arrayOf(clock), this, changeQuickRedirect, false, 57327).isSupported) {
            return
        }
        // Zero seconds starts no countdown, so state 5 must come from a frame instead.
        if (clock<=0) return
        if (countdownDisposable!= null && !countdownDisposable!!.isDisposed){
            countdownDisposable?.dispose()
        }
        // Counts clock ticks with a 1000 ms delay and period; on completion it posts 5. With clock
        // 15, the end state follows the last tick.
        countdownDisposable =  IntervalTimer.intervalRange(0,clock.toLong(),1000,1000, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.applySchedulers<Long>())
            .doOnComplete { viewModel.countLiveData.postValue(5) }
            .subscribe()
    }

     fun cancelClockAnimation() {
         if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57310).isSupported) {
             return
         }
         // Removing the listeners stops a cancelled animator from writing stale progress into the
         // ring.
         clockAnimator?.cancel()
        clockAnimator?.removeAllUpdateListeners()
    }

    private fun fadeOutClockAndTip(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57334).isSupported) {
            return
        }
        cancelClockAnimation()
        // The running clock is cancelled even when the clock is already hidden; only the fade is
        // skipped.
        if (mClockLayout.alpha == 0f) return

        val hideClockInterpolator = PathInterpolator(0.00f, 0.00f, 0.58f, 1.00f)
        val fadeOutClockAnim = ObjectAnimator.ofFloat(mClockLayout, "alpha", 1f, 0f, 0f)
        val fadeOutTipAnim = ObjectAnimator.ofFloat(mTipText, "alpha", 1f, 0f, 0f)
        val animSet = AnimatorSet()
        animSet.playTogether(fadeOutClockAnim, fadeOutTipAnim)
        // Clock and tip fade together over 150 ms and reach 0 at the midpoint of their three
        // keyframes.
        animSet.interpolator = hideClockInterpolator
        animSet.duration = 150
        animSet.start()
    }
    private fun rescheduleHeartBeatTimer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57307).isSupported) {
            return
        }
        if (heartBeatDisposable!= null && !heartBeatDisposable!!.isDisposed){
            heartBeatDisposable?.dispose()
        }
        // The threshold is read on each restart, counted in 1000 ms ticks, and posts 6 when they
        // run out.
        val threshold = LiveConfigSettingKeys.DRAW_SEI_POLICY_SETTING.value.heartBeatTimeoutThreshold
       heartBeatDisposable =  IntervalTimer.intervalRange(0,threshold.toLong(),1000,1000,TimeUnit.MILLISECONDS)
           .compose(RxTransformers.applySchedulers<Long>())
           .doOnComplete { viewModel.countLiveData.postValue(6) }
           .subscribe()
    }

    override fun getSpm(): String {
        // A fixed tracking id for this widget.
        return "a100.a100.a210"
    }

}
