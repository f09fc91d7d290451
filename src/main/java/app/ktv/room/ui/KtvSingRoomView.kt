package app.ktv.room.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import app.common.util.StateMachine
import app.ktv.lyrics.LyricsParseState
import app.ktv.sei.KtvSongRankModel
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import app.ktv.config.isOwnSong
import app.ktv.conflict.KtvFeatures
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.facebook.drawee.backends.pipeline.Fresco
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.atmosphere.segments.KtvAtmosphereView
import app.clearscreen.CleanScreenManager
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.challenge3.ChallengeController
import app.ktv.challenge3.ChallengeListener
import app.ktv.challenge3.KtvChallengeViewModel2
import app.ktv.challenge.view.SingStateReducer
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.toSingState
import app.live.message.AccompanimentSong
import app.live.model3.VoiceLiveTheme
import app.live.ui.SceneView
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomSingEndedFeedbackViewContainer
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.ktv.state.CountDownEvent
import com.bytedance.android.livesdk.ktvimpl.base.timer.CircleTimerView
import ktv.timer.TimerTickConsumer
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import app.ktv.conflict.KtvComponent
import ktv.lyrics.loader.LyricsLoader

class KtvSingRoomView(context: Context, val dataCenter: DataCenter) : FrameLayout(context), LifecycleOwner, SceneView {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val viewCache = SparseArray<View>()

    val isCleanScreenModeEligible: Boolean
        get() = CleanScreenManager.isClearModeEnabled()

    val isCleanScreenModeActive: Boolean
        get() = CleanScreenManager.currentStatus == 2

    var atmosphereView: KtvAtmosphereView? = null
    var animatedTheme: VoiceLiveTheme? = null
    var challengeListener: ChallengeListener? = null

    /** The room's KTV presenter; RoomDataConsumer sets it (null when the room has none). */
    var ktvController: KtvRoomPresenter? = null

    var singHotViewVisibility: Int = View.GONE
    var userInfoVisibility: Int = View.GONE
    var sendGiftVisibility: Int = View.GONE
    var avatarContainerVisibility: Int = View.GONE

    /**
     * The room's singing challenge: SingHotViewModelFactory makes the challenge panel over this
     * view's stubs and its view model (published on KtvComponent) the first time it is read.
     */
    val challengeViewModel: KtvChallengeViewModel2 by lazy(SingHotViewModelFactory(this))

    /** The song state the challenge reads: the room presenter's current sing state. */
    fun getChallengeCallback(): ChallengeController = RoomChallengeState(this)

    internal val songEndedFeedbackView: KtvRoomSingEndedFeedbackViewContainer by lazy(SingEndedFeedbackLazy(this))
    private val breathAnimator: ObjectAnimator by lazy(BreathAnimatorFactory(this))

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_ktv_room, this)
        atmosphereView = findViewById(R.id.ktv_room_atmosphere_view)
        userInfoVisibility = findViewById<View>(R.id.ktv_room_user_info_container).visibility
        avatarContainerVisibility = findViewById<View>(R.id.ktv_room_empty_avatar_container).visibility
        // The three hot views open the sing-hot page through the room's presenter
        findViewById<View>(R.id.ktv_room_sing_hot_view).setOnClickListener(SingHotClickListener(this))
        findViewById<View>(R.id.ktv_room_avatar_sing_hot_view).setOnClickListener(AvatarSingHotClickListener(this))
        findViewById<View>(R.id.ktv_room_video_sing_hot_view).setOnClickListener(VideoSingHotClickListener(this))
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun findCachedView(id: Int): View? {
        var view = viewCache.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache.put(id, view)
        }
        return view
    }

    fun loadLyrics(song: AccompanimentSong) {
        Schedulers.io().scheduleDirect {
            val result = LyricsLoader.loadLyricsForPanel(song)
            post(LyricsRefreshTask(result, this, song))
        }
    }

    /** The lyrics follow the song's play position (ms). */
    fun handleProgress(time: Long) {
        (findCachedView(R.id.ktv_room_lyrics) as? KtvRoomLyricView)?.updateLyricProgress(time)
    }

    /**
     * The presenter's lyrics state machine moved: while a song is sung the lyrics show (the
     * singer's own view when the song is the user's), while one is prepared, paused or just ended
     * they stay; idle, stopped and closed clear and hide them.
     */
    fun handleState(transition: StateMachine.Transition.Valid<out KtvRoomLyricsStateMachineConfig.State, out KtvRoomLyricsStateMachineConfig.Event, out KtvRoomLyricsStateMachineConfig.SideEffect>?) {
        val lyricsView = findCachedView(R.id.ktv_room_lyrics) as? KtvRoomLyricView ?: return
        when (val state = transition?.toState) {
            is KtvRoomLyricsStateMachineConfig.State.Singing -> {
                lyricsView.switchLyricsView(isOwnSong(state.currentMusic.songDetail))
                lyricsView.visibility = View.VISIBLE
            }
            is KtvRoomLyricsStateMachineConfig.State.Preparing,
            is KtvRoomLyricsStateMachineConfig.State.Paused,
            is KtvRoomLyricsStateMachineConfig.State.SingEnd -> lyricsView.visibility = View.VISIBLE
            KtvRoomLyricsStateMachineConfig.State.Idle,
            KtvRoomLyricsStateMachineConfig.State.Stopped,
            KtvRoomLyricsStateMachineConfig.State.Closed -> {
                lyricsView.reset()
                lyricsView.visibility = View.GONE
            }
            else -> {}
        }
    }

    /** Lyrics parsed from the presenter go to the lyrics view at their own time; other states leave it. */
    fun onLyricsChange(state: LyricsParseState) {
        if (state is LyricsParseState.Parsed) {
            (findCachedView(R.id.ktv_room_lyrics) as? KtvRoomLyricView)?.onLyricsChanged(state, state.timeMs)
        }
    }

    /** Colours the breathing background with the room theme's gradient (start to end colour). */
    fun applySytaToGradient() {
        val theme = animatedTheme ?: return
        val startColor = parseThemeColor(theme.startColor) ?: return
        val endColor = parseThemeColor(theme.endColor) ?: return
        findCachedView(R.id.ktv_room_breath_bg)?.background =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor)).apply {
                shape = GradientDrawable.OVAL
            }
    }

    override fun show() {
        visibility = View.VISIBLE
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        if (!breathAnimator.isStarted) {
            breathAnimator.start()
        }
    }

    override fun reset() {
        breathAnimator.cancel()
        animatedTheme = null
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun setSize(width: Int, height: Int) {
        val params = layoutParams ?: LayoutParams(width, height)
        params.width = width
        params.height = height
        layoutParams = params
    }

    override fun setVisibility2(visibility: Int) {
        setVisibility(visibility)
    }

    override fun getHeaderView(): View = this

    override fun getContentView(): View = this

    override fun getContainer(): FrameLayout = this

    override fun showItems(players: List<LinkPlayerInfo>) {
    }

    override fun updateItems(players: List<LinkPlayerInfo>) {
    }

    /** The last display mode the video presenter set (0 until a video has shown). */
    var videoDisplayMode: Int = 0

    override fun setDisplayMode(mode: Int) {
        videoDisplayMode = mode
    }

    /** Follows the room's KTV presenter while attached; RoomDataConsumer wires its streams to this view. */
    private var presenterDisposable: Disposable? = null

    /** Follows the count-down before a song starts (KtvComponent.countDownEvent2) while attached. */
    private var countDownDisposable: Disposable? = null

    /**
     * Runs the count-down ring for [event]: a tick every 50 ms takes 50 off the time left (see
     * TimerTickConsumer) until none is left. A new event restarts the ring.
     */
    fun handleCountdownEvent(event: CountDownEvent) {
        val timerView = findCachedView(R.id.ktv_room_count_down_view) as? CircleTimerView ?: return
        timerView.stop()
        timerView.timerDisposable = Observable.interval(50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerTickConsumer<Long>(timerView, event))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenterDisposable = KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.asObservable()?.subscribe(RoomDataConsumer(this))
        countDownDisposable = KtvComponent.getInstance()?.countDownEvent2?.onEvent()
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(CountdownEventFunction(this))
        challengeViewModel.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenterDisposable?.dispose()
        presenterDisposable = null
        countDownDisposable?.dispose()
        countDownDisposable = null
        breathAnimator.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}

/** A theme colour such as "#FF3366"; null when the theme has none or an unreadable one. */
private fun parseThemeColor(color: String?): Int? {
    if (color.isNullOrEmpty()) return null
    return try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** Plays the room theme's animated avatar image in [image], looping. */
fun loadAvatar(view: KtvSingRoomView, image: HSImageView?) {
    val url = view.animatedTheme?.animatedImage?.urls?.firstOrNull() ?: return
    image ?: return
    image.controller = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.parse(url))
        .setAutoPlayAnimations(true)
        .setControllerListener(AnimatedImageListener())
        .setOldController(image.controller)
        .build()
}

/** The atmosphere layer shows only where the KTV atmosphere is enabled. */
fun setupAtmosphere(view: KtvSingRoomView) {
    view.atmosphereView?.visibility = if (KtvFeatures.isAtmosphereEnabled) View.VISIBLE else View.GONE
}

fun peekSongEndedFeedbackView(view: KtvSingRoomView): KtvRoomSingEndedFeedbackViewContainer = view.songEndedFeedbackView

/** Shows the end-of-song feedback for the rank result of the song just sung; a null result shows nothing. */
fun showSongEndedFeedback(view: KtvSingRoomView, rankModel: KtvSongRankModel?) {
    if (rankModel == null) return
    view.songEndedFeedbackView.applyConfig(rankModel)
    view.songEndedFeedbackView.visibility = View.VISIBLE
}

/**
 * The challenge's view of the voice room's song: the state of the room's KTV presenter (as the
 * video room's challenge widget reads it); the challenge's start/stop/pause calls change nothing
 * here.
 */
private class RoomChallengeState(private val view: KtvSingRoomView) : ChallengeController {
    override fun start() {
    }

    override fun stop() {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun refreshState() {
    }

    override fun getState(): SingStateReducer.SingState? {
        val presenter = view.ktvController ?: return null
        return presenter.currentState().toSingState(presenter.loadedLyrics)
    }
}
