/*
 * Displays a karaoke panel with lyrics, a cover image, a score and a progress bar, switching
 * between a single-singer container and a multi-singer container. The SeatPresenter built with
 * this view drives it through callbacks: onStateChanged picks the container and lyrics layout,
 * onSeiModel and onMidiScore handle SEI commands, and stateLiveData events reach
 * dispatchLyricsState, which calls one of onIdle, onPreparing, onSinging, onPause or onClosed.
 * These handlers share the presenter's lastState, lastMode and lastSeatIndex, plus this view's
 * rotateAnimator, pausedOnDetach and lastImageUrl. attachView must run before SEI command 0 or 1
 * for the view to re-add itself to a parent. While lastMode is 3, order info is published through
 * getOrderInfoObservable.
 */
package app.ktv.audience.sei

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.StateMachine
import app.common.util.visible
import app.ktv.challenge.view.SingStateReducer
import app.ktv.config.isCurrentUserSinger
import app.ktv.config.floatToMillis
import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.parser.KrcParser
import app.ktv.lyrics.parser.LrcParser
import app.ktv.roomfeed.SeatPresenter
import app.ktv.sei.KtvMidiSeiModel
import app.ktv.sei.KtvSeiModelCompat
import app.live.room.config.ConfigHolder
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.KtvComponentProgressView
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.TreeMap
import live.ktv.seat.KtvSeatView
import live.util2.logInfo

/**
 * 主要展示了歌词，封面，动效，是否多人等
 */
class KtvFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KtvSeatView, LifecycleOwner, SeatPresenter.Callback2 {

    /**
     * This block sits before the property initializers, so the layout is inflated before
     * SeatPresenter receives this view.
     */
    init {
        inflate(context, R.layout.garvinia_ktv_component_feed_view_layout, this)
    }

    /**
     * Its lastState, lastMode and lastSeatIndex values choose the branches taken throughout this
     * class.
     */
    private val viewModel = SeatPresenter(this)
    /**
     * The view owns its own lifecycle. It moves to STARTED on attach and DESTROYED on detach, and
     * DESTROYED makes LiveData drop the observer added in onAttachedToWindow.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Each lookup runs on first access and may return null if the id is missing from the layout,
     * so every use goes through a safe call.
     */
    private val multipleAnchorKtvContainer by lazy { findViewById<ViewGroup?>(R.id.multiple_anchor_ktv_container) }
    private val multipleKtvAnimationView by lazy { findViewById<HSImageView?>(R.id.multiple_ktv_animation_view) }
    private val anchorKtvContainer by lazy { findViewById<ViewGroup?>(R.id.anchor_ktv_container) }
    private val anchorKtvAnimationView by lazy { findViewById<HSImageView?>(R.id.anchor_ktv_animation_view) }
    private val anchorKtvScoreText by lazy { findViewById<TextView?>(R.id.anchor_ktv_score_text) }
    private val anchorKtvScoreTag by lazy { findViewById<TextView?>(R.id.anchor_ktv_score_tag) }
    private val ktvMultipleKtvProgressView by lazy { findViewById<KtvComponentProgressView?>(R.id.multiple_ktv_progress_view) }
    private val ktvLyricsView by lazy { findViewById<KtvAudienceLyricsDisplayView?>(R.id.ktv_lyrics_view) }
    private val lyricsEmptyView by lazy { findViewById<View?>(R.id.empty_lyrics) }

    /**
     * A BehaviorSubject replays the latest ConfigHolder to new subscribers. Values are pushed only
     * while lastMode is 3, and ConfigHolder(null) is pushed on idle and closed.
     */
    private val orderInfoSubject = BehaviorSubject.create<ConfigHolder>()
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Set to true only when onDetachedFromWindow paused a running rotation. onAttachedToWindow
     * resumes only in that case, and pauseRotation clears the flag so a reattach does not undo an
     * explicit pause.
     */
    private var pausedOnDetach = false

    /**
     * Holds the last cover URL passed to the image loader, so a repeated URL is not reloaded.
     */
    private var lastImageUrl: String? = null
    /**
     * Set by attachView and used by onSeiModel to add this view back when it has no parent.
     */
    private var parentContainer: ViewGroup? = null
    private var containerLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * 控制面板的显示状态
     */
    private fun updateVisibility(visibility: Int) {
        // While lastState is 3, visibility is left as it is, so onIdle, onPreparing and onSinging
        // cannot change it through this method.
        if (isClosedState()) {
            return
        }

        if (this.visibility != visibility) {
            this.visibility = visibility
        }
    }

    /**
     * 是否多人模式
     */
    private fun isMultipleMode() = viewModel.lastSeatIndex == 0

    /**
     * 是否一曲完成
     */
    private fun isClosedState() = viewModel.lastState == 3

    /**
     * 状态的类型是否有改变
     */
    private fun isStateTypeChanged(from: SingStateReducer.SingState, to: SingStateReducer.SingState) = from.javaClass != to.javaClass || from.javaClass.classLoader != to.javaClass.classLoader

    /**
     * 显示歌词空页面
     */
    private fun showLyricsEmpty() {
        //展示歌词空的页面
        lyricsEmptyView?.visibility = View.VISIBLE
        // onSinging makes the lyrics view visible before calling this, so this call must come
        // later or the placeholder would be covered again.
        ktvLyricsView?.visibility = View.GONE
    }

    /**
     * The steps run in order: re-add the view if needed, apply the command, update the cover and
     * score from lastState, then set the lyrics mode.
     */
    override fun onSeiModel(seiModelCompat: KtvSeiModelCompat) {
        //子view还没有添加到parent上时，需要手动添加
        if ((seiModelCompat.cmd == 1
                        || seiModelCompat.cmd == 0)
                && this.parent == null) {
            // Only commands 0 and 1 re-add the view, and only while it has no parent. If
            // attachView was never called, parentContainer is null and nothing is added.
            parentContainer?.addView(this, containerLayoutParams)
        }
        // Commands not listed here leave visibility unchanged and only go through the cover and
        // score logic below. Command 7 resets the lyrics only when it hides the view.
        when (seiModelCompat.cmd) {
            2 -> {
                this.visibility = View.GONE
            }
            6 -> {
                setScoreVisible(false)
                pauseRotation()
            }
            7 -> {
                this.visibility = if (seiModelCompat.forceHide) {
                    ktvLyricsView?.reset()
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        // The score shows only when lastState is 1 and the SEI sets showScore. For example,
        // lastState 2 with showScore true still hides it. The cover is not touched while lastState
        // is 3.
        if (!isClosedState()) {
            onCover(seiModelCompat.coverUrl)
            if (viewModel.lastState == 1) {
                setScoreVisible(seiModelCompat.showScore)
            } else {
                setScoreVisible(false)
            }
        } else {
            setScoreVisible(false)
        }
        // When the SEI carries no lyrics, the previous lyrics mode is kept.
        if (seiModelCompat.hasLyrics()) {
            ktvLyricsView?.lyricsMode = seiModelCompat.lyricsType
        }
    }

    /**
     * Commands 1001 and 1003 hide the score. Command 1002 shows it and writes the value, and other
     * commands are ignored.
     */
    override fun onMidiScore(midiSeiModel: KtvMidiSeiModel) {
        when (midiSeiModel.cmd) {
            1001 -> {
                setScoreVisible(false)
            }
            1002 -> {
                // Only the tag's visibility is checked, but setScoreVisible(true) shows both the
                // tag and the text.
                if (anchorKtvScoreTag?.visibility != View.VISIBLE) {
                    setScoreVisible(true)
                }
                // toInt truncates toward zero, so a score of 87.6 is shown as "87".
                setFinalScore(midiSeiModel.score.toInt())
            }
            1003 -> {
                setScoreVisible(false)
            }
        }
    }

    private fun onCover(coverUrl: String?) {
        // An empty URL, or one equal to lastImageUrl, skips loading. The placeholder is set only
        // when no cover has been recorded, so an empty URL after a real cover keeps the old image.
        if (!TextUtils.isEmpty(coverUrl) && !TextUtils.equals(lastImageUrl, coverUrl)) {
            anchorKtvAnimationView?.let {
                // With this setting on, the image is requested at a fixed 28dp square. Otherwise
                // it uses the view's current width and height, which are 0 before layout.
                if (LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
                    ImageLoader.showModelSizedCorner(it, ImageModel.genBy(coverUrl), ScreenUtils2.dpToPxInt(28f), ScreenUtils2.dpToPxInt(28f), 0)
                } else {
                    ImageLoader.showModelSizedCorner(it, ImageModel.genBy(coverUrl), it.width, it.height, 0)
                }
            }
            lastImageUrl = coverUrl
        } else if (TextUtils.isEmpty(lastImageUrl)) {
            anchorKtvAnimationView?.setActualImageResource(R.drawable.garvinia_ktv_empty_bgm_icon_bg)
        }
    }

    private fun setFinalScore(finalScore: Int) {
        anchorKtvScoreText?.text = finalScore.toString()
    }

    private fun setScoreVisible(visible: Boolean) {
        if (visible) {
            anchorKtvScoreText?.visibility = View.VISIBLE
            anchorKtvScoreTag?.visibility = View.VISIBLE
        } else {
            anchorKtvScoreTag?.visibility = View.GONE
            anchorKtvScoreText?.visibility = View.GONE
            anchorKtvScoreText?.visibility = View.GONE
        }
    }

    /**
     * In multiple mode the animation view is hidden rather than paused. Otherwise a running
     * rotation is paused and pausedOnDetach is cleared, so attaching again will not resume it.
     */
    private fun pauseRotation() {
        if (isMultipleMode()) {
            multipleKtvAnimationView?.visibility = View.GONE
        } else {
            pausedOnDetach = false
            rotateAnimator?.takeIf { it.isRunning }?.pause()
        }
    }

    /**
     * In state 3, where onStateChanged shows the multi-singer container, the multi-singer
     * animation is used; otherwise any running rotation is cancelled and a new one started, so
     * calling this again never stacks two animators.
     */
    private fun updateAnimation() {
        // When closed, the Fresco animation is set up instead of a rotation. Otherwise a full turn
        // takes 5000 ms at a linear rate, which is 72 degrees per second, repeating forever.
        if (isClosedState()) {
            initAnimation()
        } else {
            // The old animator is cancelled before rotateAnimator is replaced, so two animators
            // never drive the same view.
            clearRotateAnimator()
            anchorKtvAnimationView?.run {
                rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).also {
                    it.duration = 5000L
                    it.interpolator = LinearInterpolator()
                    it.repeatCount = ObjectAnimator.INFINITE
                    it.start()
                }
            }
        }
    }

    private fun initAnimation() {
        // The controller is built only once. Later calls leave visibility untouched, so once
        // pauseRotation has hidden the view, only onSinging after a NextState shows it again.
        if (multipleKtvAnimationView?.controller == null) {
            multipleKtvAnimationView?.controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(LiveConfigSettingKeys.LIVE_KTV_LYRICS_ANIMATION_RES.value)).apply {
                        autoPlayAnimations = true
                    }.build()
            multipleKtvAnimationView?.visibility = View.VISIBLE
        }
    }

    /**
     * Only a running animator is stopped. Its listeners are removed and the view's rotation goes
     * back to 0, so the next animator starts upright. The reference itself is kept.
     */
    private fun clearRotateAnimator() {
        rotateAnimator?.let {
            if (it.isRunning) {
                it.removeAllListeners()
                it.cancel()
                anchorKtvAnimationView?.rotation = 0f
            }
        }
    }

    /**
     * This view provides no video container.
     */
    override fun getKtvVideoContainer(): ViewGroup? {
        return null
    }

    /**
     * Each mode chooses which container is visible and sets the lyrics line settings. A branch
     * returns early when maxLines already matches, so the same mode does not reapply its config.
     */
    override fun onStateChanged(previous: Int?, mode: Int) {
        // mode 3 为多人模式
        when (mode) {
            1 -> {
                // The panel is hidden only when coming from no mode, mode 0 or mode 3. For
                // example, going from 2 to 1 keeps the current visibility until an SEI or state
                // handler shows it.
                if (previous == null || previous == 0 || previous == 3) {
                    this.visibility = View.GONE
                }
                multipleAnchorKtvContainer?.visibility = View.GONE
                multipleKtvAnimationView?.visibility = View.GONE
                anchorKtvContainer?.visibility = View.VISIBLE
                if (ktvLyricsView?.config?.maxLines == 1) {
                    return
                }
                ktvLyricsView?.setConfigAction {
                    baseline = 14f
                    offset = 14f
                    maxLines = 1
                }
                return
            }
            2 -> {
                if (previous == null || previous == 0 || previous == 3) {
                    this.visibility = View.GONE
                }
                multipleAnchorKtvContainer?.visibility = View.GONE
                multipleKtvAnimationView?.visibility = View.GONE
                anchorKtvContainer?.visibility = View.VISIBLE
                // Mode 2 also hides the score, and it uses maxLines 0 where mode 1 uses 1.
                anchorKtvScoreText?.visibility = View.GONE
                anchorKtvScoreTag?.visibility = View.GONE
                if (ktvLyricsView?.config?.maxLines == 0) {
                    return
                }
                ktvLyricsView?.setConfigAction {
                    baseline = 14f
                    offset = 14f
                    maxLines = 0
                }
                return
            }
            3 -> {
                // Mode 3 shows the panel whatever the previous mode was, and uses four lyric lines
                // with a larger baseline.
                this.visibility = View.VISIBLE
                anchorKtvContainer?.visibility = View.GONE
                anchorKtvScoreTag?.visibility = View.GONE
                multipleAnchorKtvContainer?.visibility = View.VISIBLE
                if (ktvLyricsView?.config?.maxLines == 4) {
                    return
                }
                ktvLyricsView?.setConfigAction {
                    baseline = 18f
                    offset = 15f
                    maxLines = 4
                }
                return
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        if (pausedOnDetach) {
            pausedOnDetach = false
            rotateAnimator?.resume()
        }
        // An observer is added on each attach. Detach sets DESTROYED, which makes LiveData remove
        // it, so observers do not pile up.
        viewModel.stateLiveData.observe(this, Observer {
            dispatchLyricsState(it)
        })
        // Setting the current value again sends it to active observers once more. The new observer
        // may already have received it when it became active, so handlers can see the same event
        // twice.
        viewModel.stateLiveData.value?.let {
            viewModel.stateLiveData.value = it
        }
    }

    /**
     * 根据状态机 更新歌词view
     */
    private fun dispatchLyricsState(event: StateMachine.StateEvent.PlayerStateChange<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>?) {
        // Null events are ignored. Otherwise the target state's class picks the handler, and
        // transform is true when the from and to classes differ. States of other classes do
        // nothing.
        event ?: return
        when (event.toState) {
            is SingStateReducer.SingState.IdleState -> {
                val from = event.fromState as SingStateReducer.SingState
                val to = event.toState as SingStateReducer.SingState.IdleState
                onIdle(from, to, isStateTypeChanged(from, to))
            }
            is SingStateReducer.SingState.PlayingState -> {
                val from = event.fromState as SingStateReducer.SingState
                val to = event.toState as SingStateReducer.SingState.PlayingState
                onPreparing(from, to, isStateTypeChanged(from, to))
            }
            is SingStateReducer.SingState.PanelState -> {
                val from = event.fromState as SingStateReducer.SingState
                val to = event.toState as SingStateReducer.SingState.PanelState
                onSinging(from, to, isStateTypeChanged(from, to))
            }
            is SingStateReducer.SingState.NextState -> {
                val from = event.fromState as SingStateReducer.SingState
                val to = event.toState as SingStateReducer.SingState.NextState
                onPause(from, to, isStateTypeChanged(from, to))
            }
            is SingStateReducer.SingState.LoadingState -> {
                val from = event.fromState as SingStateReducer.SingState
                val to = event.toState as SingStateReducer.SingState.LoadingState
                onClosed(from, to, isStateTypeChanged(from, to))
            }
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData detach the observer registered in onAttachedToWindow.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // Only an animator that is running and not yet paused gets flagged. One already paused by
        // pauseRotation stays unflagged and stays paused after a reattach.
        rotateAnimator?.takeIf { it.isRunning && !it.isPaused }?.let {
            it.pause()
            pausedOnDetach = true
        }
    }

    override fun getOrderInfoObservable(): Observable<ConfigHolder> {
        return orderInfoSubject
    }

    /**
     * The parent and params are only stored here. The actual addView happens in onSeiModel on
     * command 0 or 1.
     */
    override fun attachView(parent: ViewGroup, layoutParam: ViewGroup.LayoutParams) {
        //手动重新addView
        this.parentContainer = parent
        this.containerLayoutParams = layoutParam
    }

    /**
     * This runs on every LoadingState event, whatever the transform flag. It sets visibility
     * directly, bypassing the closed-state check in updateVisibility, and fills the progress bar
     * to 100.
     */
    private fun onClosed(from: SingStateReducer.SingState, to: SingStateReducer.SingState.LoadingState, transform: Boolean) {
        if (viewModel.lastMode == 3) {
            orderInfoSubject.onNext(ConfigHolder(null))
        }
        ktvLyricsView?.reset()
        this.visibility = View.GONE
        setScoreVisible(false)
        ktvMultipleKtvProgressView?.setProgress(100f)
    }

    /**
     * The order info is cleared on every call. The remaining reset runs only when the state class
     * changes, so repeated IdleState events do nothing else.
     */
    private fun onIdle(from: SingStateReducer.SingState, to: SingStateReducer.SingState.IdleState, transform: Boolean) {
        if (viewModel.lastMode == 3) {
            orderInfoSubject.onNext(ConfigHolder(null))
        }
        if (transform) {
            logInfo("KtvVideoRoomControlView", "onIdle")
            ktvLyricsView?.visibility = View.GONE
            ktvLyricsView?.reset()
            setScoreVisible(false)
            pauseRotation()
            updateVisibility(View.GONE)
            ktvMultipleKtvProgressView?.setProgress(100f)
        }
    }

    /**
     * This returns early when both states are PlayingState for the same song id, so only a new
     * song resets the animation and progress. The transform flag is not used.
     */
    private fun onPreparing(from: SingStateReducer.SingState, to: SingStateReducer.SingState.SongState, transform: Boolean) {
        if (from is SingStateReducer.SingState.PlayingState && from.song.songDetail.id == to.song.songDetail.id) {
            return
        }
        logInfo("KtvVideoRoomControlView", "onPreparing:${to.song}")

        if (viewModel.lastMode == 3) {
            orderInfoSubject.onNext(ConfigHolder(to.song.songDetail.orderInfo))
        }
        ktvLyricsView?.visible()
        updateVisibility(View.VISIBLE)
        updateAnimation()
        ktvMultipleKtvProgressView?.resetProgress()
    }

    /**
     * The block under transform runs only when the state class changes. Order info, SEI lyrics and
     * visibility are handled on every PanelState event.
     */
    private fun onSinging(from: SingStateReducer.SingState, to: SingStateReducer.SingState.PanelState, transform: Boolean) {
        if (transform) {
            // Coming from NextState, the lyrics view gets command 5 and the paused animation is
            // shown or restarted. updateAnimation then replaces the rotation in any case.
            if (from is SingStateReducer.SingState.NextState) {
                ktvLyricsView?.handleCommand(5)
                if (isMultipleMode()) {
                    multipleKtvAnimationView?.visibility = View.VISIBLE
                } else {
                    if (rotateAnimator?.isPaused == true) {
                        rotateAnimator?.start()
                    }
                }
            }
            updateAnimation()
            logInfo("KtvVideoRoomControlView", "onSinging:${to.song?.songDetail?.title}")
            ktvLyricsView?.visible()
            // If the current user is the singer, lyrics count as empty when the snapshot has none.
            // Otherwise they count as empty only when an SEI model exists, the setting's
            // disableLyricsSei is 0 or less, and the SEI has no lyricsInfo.
            if (isCurrentUserSinger(to.song.songDetail)) {
                if (to.snapshot.lyrics.isNullOrEmpty()) {
                    showLyricsEmpty()
                }
            } else {
                if (to.seiModel != null
                        && LiveConfigSettingKeys.LIVE_KTV_LYRICS_OPTIMIZE_OPTION.value.disableLyricsSei <= 0
                        && to.seiModel?.lyricsInfo.isNullOrEmpty()) {
                    showLyricsEmpty()
                }
            }
            // The duration is multiplied by 1000, so 240 becomes 240000, and playTime is passed
            // unchanged. A duration of 0 or less starts no progress animation.
            if (to.song.songDetail.duration > 0) {
                ktvMultipleKtvProgressView?.startProgressAnimation(to.song.songDetail.duration * 1000, to.snapshot.playTime)
            }
        }
        if (viewModel.lastMode == 3) {
            orderInfoSubject.onNext(ConfigHolder(to.song.songDetail.orderInfo))
        }
        // This calls the private two-argument onSeiModel, which feeds the lyrics, not the SEI
        // callback override.
        to.seiModel?.let { seiModel ->
            ktvLyricsView?.let { view ->
                onSeiModel(view, seiModel)
            }
        }
        updateVisibility(View.VISIBLE)
    }

    /**
     * This runs on every NextState event. It sends command 4 to the lyrics view, pauses or hides
     * the animation, and stops the progress animators without resetting them.
     */
    private fun onPause(from: SingStateReducer.SingState, to: SingStateReducer.SingState.SongState, transform: Boolean) {
        if (viewModel.lastMode == 3) {
            orderInfoSubject.onNext(ConfigHolder(to.song.songDetail.orderInfo))
        }
        ktvLyricsView?.handleCommand(4)
        pauseRotation()
        ktvMultipleKtvProgressView?.cancelAnimators()
    }

    /**
     * The SEI command is passed to the lyrics view first. Then each lyricsInfo entry is parsed by
     * lyricsType, with 2 using LrcParser and 3 using KrcParser, and other types add nothing.
     */
    private fun onSeiModel(view: KtvAudienceLyricsDisplayView, ktvSeiModel: KtvSeiModelCompat) {
        ktvLyricsView?.apply {
            handleCommand(ktvSeiModel.cmd)
            ktvSeiModel.lyricsInfo?.forEach {
                var line: LyricsLine? = null
                when (ktvSeiModel.lyricsType) {
                    2 -> {
                        val parser = LrcParser()
                        val map = TreeMap<Int, LyricsLine>()
                        // Null lyrics are parsed as an empty string, which leaves the map empty,
                        // so no line is added.
                        parser.parseInto(map, it.lyrics ?: "")
                        // 取第一行歌词，歌词为空时不添加
                        val iterator = map.keys.iterator()
                        if (iterator.hasNext()) {
                            // TreeMap keys are in ascending order, so this takes the entry with
                            // the smallest key.
                            line = map[iterator.next()]
                        }
                    }
                    3 -> line = KrcParser().parseLine(it.lyrics ?: "")
                }
                if (line != null) {
                    // The line goes into its row, timed at floatToMillis(lyricsOffset + playTime)
                    // from the SEI.
                    addLyricsLine(it.row,
                            line,
                            floatToMillis(ktvSeiModel.lyricsOffset + ktvSeiModel.playTime))
                }
            }
        }
    }

}
