/*
 * Drives one shared video player through a state machine that runs on the main thread. Player
 * callbacks arrive in PlayerDispatchCallback and are posted to mainHandler as small runnables,
 * each of which sends one PlayerEvent into PlayerController2.stateMachine. Callers use the
 * PlayerController2 singleton, which keeps the current Aweme, attach tag, surface, speed and pause
 * flags. Its public methods check the thread and the tag, then either move the machine to a new
 * state directly or hand a start or resume runnable to PlayerHelper. Those runnables send their
 * event only after audio focus is granted. The Idle and Started handler classes map an event in a
 * state to the next state and a side effect.
 */
package app.player.flow

import app.config.AudioModeConfig
import app.feed.ready.PlayAddr
import app.playback.PlaybackNotifier
import app.playback.policy.PlaybackPolicy
import app.player.flow.PlayerTransition.Graph.State.TransitionTo
import app.player.flow.PlayerTransition.GraphBuilder
import app.player.flow.PlayerTransition.Matcher
import app.player.error.GenericPlaybackError
import app.player.error.PlayerException
import app.video.stats.VideoInfoRecorder
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Surface
import app.error.ErrorReporter
import app.feed.safetycheck.VideoCheckSettings
import app.player.error.PlayAddrNullException
import app.player.error.TryPlayCurrentEvent
import app.player.retry.RetryState
import app.video.stats.PlayerEventDispatcher
import app.video.stats.VideoModelType
import appnav.FeedScroller
import app.shared.common.core.feature.experiment.feed.FeedExperiments
import ad.player.PlayerFlags
import ad.player.PlayerHelper
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends the failure as an ErrorEvent. onError has already stored errorPosition before posting this
 * runnable.
 */
class ErrorRunnable(private val error: PlayerException) : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.ErrorEvent(error))
    }
}

/**
 * Completion carries no data, so this one object is posted every time.
 */
object CompletionRunnable : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.CompletionEvent)
    }
}

/**
 * Like CompletionRunnable, this is a single object with no data, reused for every prepare
 * callback.
 */
object PreparedRunnable : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.PreparedEvent)
    }
}

/**
 * Holds the first-frame size and ratio so that the RenderStartEvent built on the main thread
 * carries the values the player reported.
 */
class RenderStartRunnable(
    private val width: Int,
    private val height: Int,
    private val ratio: Float
) : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.RenderStartEvent(width, height, ratio))
    }
}

/**
 * Buffering start and end both go through this class. The flag tells them apart, and the
 * callback's type argument is not forwarded.
 */
class BufferingRunnable(private val buffering: Boolean) : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.BufferingEvent(buffering))
    }
}

/**
 * Forwards the player callbacks to the main thread as state machine events.
 */
class PlayerDispatchCallback : PlayerListener.Callback {

    override fun onCompletion() {
        PlayerController2.mainHandler.post(CompletionRunnable)
    }

    override fun onPlayStateChanged(playing: Boolean) {
        PlayerController2.mainHandler.post(PlayStateChangedRunnable(playing))
    }

    /**
     * VideoInfoRecorder.errorCount and errorPosition are updated right away, and only the state
     * transition waits for the main thread.
     */
    override fun onError(e: PlayerException) {
        VideoInfoRecorder.errorCount++
        // remember where playback stopped so it can be restored later
        PlayerController2.errorPosition = if (e is GenericPlaybackError) e.currentPosition else 0
        PlayerController2.mainHandler.post(ErrorRunnable(e))
    }

    override fun onRenderStart(width: Int, height: Int, ratio: Float) {
        PlayerController2.mainHandler.post(RenderStartRunnable(width, height, ratio))
    }

    override fun onBufferingChanged(type: Int, buffering: Boolean) {
        PlayerController2.mainHandler.post(BufferingRunnable(buffering))
    }

    override fun onProgressChanged(progress: Float) {
        PlayerController2.mainHandler.post(ProgressChangedRunnable(progress))
    }

    override fun onPrepared() {
        PlayerController2.mainHandler.post(PreparedRunnable)
    }
}

/**
 * Each invoke builds a new PlayerWrapper wired to a new PlayerDispatchCallback, so every wrapper's
 * callbacks reach the same controller state machine.
 */
object PlayerInitializer : () -> PlayerWrapper {
    override fun invoke(): PlayerWrapper {
        Logger.i("VideoPlayFlow", "PlayerSelector setCallback()")
        return PlayerWrapper(PlayerDispatchCallback())
    }
}

/**
 * Resumes playback once the audio-focus condition holds. needSurface is passed on unchanged inside
 * the ResumeEvent.
 */
class ResumeRunnable(
    private val requestByUser: Boolean,
    private val needSurface: Boolean
) : Runnable {
    override fun run() {
        Logger.i("VideoPlayFlow", "resume play, requestByUser: $requestByUser")
        val playImmediately: Boolean
        // A user request counts as the user taking over: it clears pauseByUser and asks for focus
        // afresh. The grant decides whether playback resumes.
        if (requestByUser) {
            PlayerController2.pauseByUser = false
            playImmediately = AudioManagerHelper.getInstance().requestAudioFocus("FLAG_RESUME")
        } else {
            Logger.i("VideoPlayFlow", "PlayerController resume play, isGainFocus: ${AudioManagerHelper.isGainFocus}")
            Logger.i("VideoPlayFlow", "PlayerController resume play, pauseByUser: ${PlayerController2.pauseByUser}")
            // without a user request, only resume when focus is held and the user did not pause
            playImmediately = AudioManagerHelper.isGainFocus && !PlayerController2.pauseByUser
        }
        Logger.i("VideoPlayFlow", "PlayerController resume, playImmediately: $playImmediately")
        // When neither branch allows playback, no event is sent and the machine stays where it
        // was. pausedBeforeExit is cleared only on success.
        if (playImmediately) {
            AudioManagerHelper.pausedBeforeExit = false
            PlayerController2.stateMachine.transition(
                PlayerEvent.ResumeEvent(
                    needSurface,
                    PlayerController2.getCurrentPosition2(),
                    PlayerController2.getDuration2(),
                    PlayerController2.playbackSpeed
                )
            )
            PlaybackNotifier.notifyPlaying(AwemeApplication.getApplication(), true)
        }
    }
}

/**
 * Starts the given address after audio focus is granted. The second constructor argument is
 * whatever playModel passes, and playModel passes the start position there.
 */
class StartPlayRunnable(
    private val playAddr: PlayAddr,
    private val coverUrl: Int,
    private val speed: Float
) : Runnable {
    override fun run() {
        // The player flag is enabled before focus is requested, so it stays enabled even when
        // focus is refused and no StartPlayEvent is sent.
        PlayerController2.onBeforeStart()
        Logger.i("VideoPlayFlow", "PlayerController start play")
        val helper: AudioManagerHelper = AudioManagerHelper.getInstance()
        // When playback is not authorized, the focus request also receives playAddr. Otherwise
        // only the flag string is passed.
        val playImmediately = if (helper.isPlaybackNotAuthorized()) {
            AudioManagerHelper.getInstance().requestAudioFocus(playAddr, "FLAG_START")
        } else {
            AudioManagerHelper.getInstance().requestAudioFocus("FLAG_START")
        }
        Logger.i("VideoPlayFlow", "PlayerController start, playImmediately: $playImmediately")
        // Only a granted start clears pauseByUser and pausedBeforeExit. A refused start leaves
        // both as they were.
        if (playImmediately) {
            PlayerController2.pauseByUser = false
            AudioManagerHelper.pausedBeforeExit = false
            PlayerController2.stateMachine.transition(PlayerEvent.StartPlayEvent(playAddr, coverUrl, speed))
            PlaybackNotifier.notifyPlaying(AwemeApplication.getApplication(), true)
        }
    }
}

/**
 * From Idle, a start request moves the machine to Started and triggers the StartPlay side effect.
 */
class IdleOnStartPlay(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>
) : (PlayerState.Idle, PlayerEvent.StartPlayEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Idle,
        event: PlayerEvent.StartPlayEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        state.transitionTo(PlayerState.Started, PlayerSideEffect.StartPlay)
    }
}

/**
 * A pause or stop while Idle keeps the state and produces no side effect, so nothing reaches the
 * player.
 */
class IdleOnPauseStop(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>
) : (PlayerState.Idle, PlayerEvent.PauseStopEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Idle,
        event: PlayerEvent.PauseStopEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        state.dontTransition(null)
    }
}

/**
 * Registers the handlers for Idle: StartPlayEvent and PauseStopEvent. These are the only two
 * events given a handler here.
 */
object IdleStateDefinition :
    (GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>) -> Unit {
    override fun invoke(
        builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>
    ) {
        builder.on(Matcher.any(PlayerEvent.StartPlayEvent::class.java), IdleOnStartPlay(builder))
        builder.on(Matcher.any(PlayerEvent.PauseStopEvent::class.java), IdleOnPauseStop(builder))
    }
}

/**
 * A stop while Started keeps the state and emits Stop. Any state change is left to whatever
 * handles that side effect.
 */
class StartedOnStop(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.StopEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.StopEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        state.dontTransition(PlayerSideEffect.Stop)
    }
}

/**
 * Like StartedOnStop, this keeps the state and emits Release as its only effect.
 */
class StartedOnRelease(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.ReleaseEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.ReleaseEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        state.dontTransition(PlayerSideEffect.Release)
    }
}

/**
 * A seek keeps the state and passes the event's position on unchanged inside SeekTo.
 */
class StartedOnSeek(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.SeekEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.SeekEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        state.dontTransition(PlayerSideEffect.SeekTo(event.position))
    }
}

/**
 * Chooses what follows completion. The auto-play switch for the current tag picks next versus
 * replay, and audioOnly picks the audio or video variant of the effect.
 */
class StartedOnCompletion(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.CompletionEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.CompletionEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // only the theater player moves on after completion
        if (PageName.current == "TheaterPlayer") {
            // For example, with auto-play enabled for tag and audioOnly false, the result is
            // PlayingNext with PlayNext. With auto-play disabled and audioOnly true, the state
            // stays Started and the effect is ReplayAudio.
            if (AutoPlayManager.isControllerEnabled(PlayerController2.tag)) {
                if (AudioModeConfig.getInstance().audioOnly) {
                    state.transitionTo(PlayerState.PlayingNext, PlayerSideEffect.PlayNextAudio)
                } else {
                    state.transitionTo(PlayerState.PlayingNext, PlayerSideEffect.PlayNext)
                }
            } else {
                if (AudioModeConfig.getInstance().audioOnly) {
                    state.transitionTo(PlayerState.Started, PlayerSideEffect.ReplayAudio)
                } else {
                    state.transitionTo(PlayerState.Started, PlayerSideEffect.Replay)
                }
            }
        } else {
            state.dontTransition(null)
        }
    }
}

/**
 * On the first frame, playback proceeds only if no pause is pending and PlaybackPolicy does not
 * ask for a pause. Otherwise the machine lands in Paused and emits PausePlay.
 */
class StartedOnRenderStart(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.RenderStartEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.RenderStartEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        if (!PlayerController2.isPendingStart && !PlaybackPolicy.shouldPause(AwemeApplication.getApplication())) {
            state.transitionTo(
                PlayerState.Playing,
                PlayerSideEffect.RenderStarted(event.width, event.height, event.ratio)
            )
        } else {
            state.transitionTo(PlayerState.Paused, PlayerSideEffect.PausePlay)
        }
    }
}

/**
 * A second start while Started keeps the state and emits RestartPlay instead of going through Idle
 * again.
 */
class StartedOnStartPlay(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.StartPlayEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.StartPlayEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        state.dontTransition(PlayerSideEffect.RestartPlay)
    }
}


@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
object PlayerController2 {

    private const val TAG = "VideoPlayFlow"

    /** The controller itself, for the callers that reach it as `PlayerController2.instance`. */
    @JvmField
    val instance: PlayerController2 = this

    @JvmStatic
    fun getInstance(): PlayerController2 = this

    /**
     * The last surface given to setSurface2. startNewPlay, replayWithSurface and the switchPlayer
     * call in startPlay rebind it to the player.
     */
    var surface: Surface? = null
    var aweme: Aweme? = null
    var currentAwemeId: String? = null
    /**
     * The attach string from the last startPlay. stop and resume ignore requests whose non-empty
     * dest differs from it, and the auto-play checks read it.
     */
    var tag: String? = null
    /**
     * Sent with every ResumeEvent. stop and release reset it to 1. setPlaybackSpeed2 does not
     * change it.
     */
    var playbackSpeed = 1f
    var pauseByUser = false
    /** Set while a pause came in before the video was prepared (PauseWhenPreparedUpdater). */
    var isPendingStart = false

    /** Whether the feed video stays paused when the app comes back (the pause-before-exit experiment). */
    @JvmField
    var shouldPauseAwemeOnExit: Boolean = FeedExperiments.isEnablePauseBeforeExit()

    var retryCount = 0

    /** Where playback stood when the player last reported a failure (0 when it gave none). */
    @Volatile
    var errorPosition = 0

    /** The played part of the current video, 0 to 1, as the player last reported it. */
    var progress = 0f

    /** True from a switch of player until the new player renders its first frame. */
    @Volatile
    var isSwitchingPlayer = false
    /**
     * Every callback runnable is posted here, so all state transitions run one at a time on the
     * main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write list: a pass over the listeners sees a snapshot, so adding or removing a
     * listener during a pass does not change that pass.
     */
    val observers = CopyOnWriteArrayList<Listener>()
    val playerLazy = lazy { PlayerSelectorProvider }
    /**
     * The accessor reads playerInstance on each call, so the machine always reaches whatever
     * playerLazy holds.
     */
    val stateMachine =
        PlayerStateMachine.create {
            accessor { playerInstance }
            controller(MainThreadDispatcher)
        }

    var playerProvider: VideoUrlSource = VideoUrlProvider()
    /**
     * Constructing this reads playerInstance. That getter needs playerLazy to be initialized
     * already, so playerLazy must stay declared above this property.
     */
    val autoPlayController =
        PlayTransitionHandler(
            playerInstance,
            playerProvider,
            checkLoop = {
                AutoPlayManager.isControllerEnabled(tag) == false
            }
        )
    private val fallbackController = PlayerTransitionRecorder(playerInstance, playerProvider)

    /**
     * The listeners are registered in this order when the object is first initialized.
     */
    init {
        observers.add(TransitionLogger())
        observers.add(fallbackController)
        observers.add(PlayerStatsListener())
        observers.add(autoPlayController)
        observers.add(PlayErrorHandler(playerProvider))
    }

    /**
     * Has no backing field. Each read goes through playerLazy, which resolves once.
     */
    val playerInstance get() = playerLazy.value

    @JvmStatic
    val player2 get() = playerInstance.getPlayer()

    @JvmStatic
    val playerTypeName get() = PlayerTypeNames.playerTypeName(playerType)

    /**
     * Each read asks the current player, so the value changes after switchPlayer.
     */
    @JvmStatic
    val playerType: Int
        get() = player2.getType()

    /**
     * 发起播放请求
     *
     * @param startFromPosition 起始播放进度
     * @param attach 播放标识，stop/resume 时用于校验
     * @param playbackSpeed 播放倍速
     */
    @JvmOverloads
    fun startPlay(
        aweme: Aweme?,
        startFromPosition: Int = 0,
        attach: String? = "",
        playbackSpeed: Float = 1f
    ) {
        // Every field below is overwritten before the address is checked, so a start with no
        // address still replaces the current video and tag.
        Logger.i(TAG, "start aweme = ${aweme?.aid},startFromPosition=$startFromPosition,attach=$attach")
        this.aweme = aweme
        currentAwemeId = aweme?.aid
        tag = attach
        this.playbackSpeed = playbackSpeed
        checkMainThread()

        // 找该video中，最合适的bitrate详情
        val playAddr = aweme?.video?.properPlayAddr
            ?: run {
                // With no usable address, the machine is moved straight to ErrorState, the failure
                // is reported, and nothing is played.
                stateMachine.transit(PlayerState.ErrorState(PlayAddrNullException("play address equals null")))
                ErrorReporter.report(
                    "play address equals null",
                    mapOf(
                        "attach" to attach,
                        "aweme" to aweme?.aid
                    )
                )
                return
            }

        // A DASH source forces player type 1 before the start. An MP4 source switches to the
        // configured type only when the forced-fallback setting is on and the current type
        // differs. Every other source type keeps the current player.
        if (playAddr.sourceType == VideoSourceType.VIDEO_MODEL_DASH && playerType != 1) {
            // DASH 源切换到类型为 1 的播放器
            switchPlayer(
                    1,
                    surface,
                    VideoModelType.VIDEO_MODEL_DASH
            )
        } else if (playAddr.sourceType == VideoSourceType.URL_MP4) {
            // 托底才用
            if (PlayerSettings.forceFallbackMp4.value && playerType != PlayerSettings.getPlayerTypeValue()
            ) {
                switchPlayer(
                    PlayerSettings.getPlayerTypeValue(),
                    surface,
                    VideoModelType.FALLBACK
                )
            }
        }
        playModel(playAddr, startFromPosition, playbackSpeed)
    }

    /**
     * 起播 已经选好最合适的bitrate 不再命中切换播放器
     */
    fun playModel(model: PlayAddr, startFromPosition: Int, playbackSpeed: Float) {
        // While the feed is scrolling, the start is dropped without any event, so nothing replays
        // it after scrolling ends.
        if (FeedScroller.isScrolling()) {
            // 不应该执行playModel
            return
        }
        PlayerHelper.playWithListener(
            StartPlayRunnable(
                model,
                startFromPosition,
                playbackSpeed
            )
        )
    }

    /**
     * Restarts the given video using the current tag and speed.
     */
    fun startNewPlay(aweme: Aweme, startFromPosition: Int) {
        // 已释放或初始化状态下，需要重新绑定surface
        if (stateMachine.state == PlayerState2.Released || stateMachine.state == PlayerState2.Initialized) {
            surface?.let { setSurface2(it) }
        }
        startPlay(aweme, startFromPosition, tag, playbackSpeed)
    }

    @JvmOverloads
    fun stop(freeSurface: Boolean = false, dest: String? = "", destId: String? = "") {
        // An empty dest matches any tag. For example, dest "a" with tag "b" returns here, while an
        // empty dest goes on to the destId check against currentAwemeId.
        val destTagMisMatch = !(TextUtils.isEmpty(dest) || dest == tag)
        val destIdMisMatch = !(TextUtils.isEmpty(destId) || destId == currentAwemeId)
        if (destTagMisMatch || destIdMisMatch) {
            Logger.i(
                TAG,
                "stop tag not match, return, dest = $dest,current = $tag"
            )
            return
        }

        Logger.i(TAG, "PlayerController stop")
        checkMainThread()
        // After the transition, the player flag is disabled, the PlayerHelper listener is removed
        // and speed returns to 1.
        stateMachine.transit(PlayerState.StopState(freeSurface))
        PlayerFlags.setPlayerEnabled(AwemeApplication.getApplication(), false)
        PlayerHelper.removeListener()
        playbackSpeed = 1f
    }

    /**
     * Empty dest and destId pass both match checks, so this always stops.
     */
    fun stopPlayer(freeSurface: Boolean) {
        stop(freeSurface, "", "")
    }

    fun switchPlayer(playerType: Int, surface: Surface?, reason: VideoModelType) {
        // The flag is set before the switch begins, so listeners reacting to the switch can see
        // it.
        isSwitchingPlayer = true
        playerInstance.setStartPosition(playerType)
        surface?.let { setSurface2(it) }
        PlayerEventDispatcher.onSwitchPlayer(playerType, reason)
    }

    /**
     * Restarts the current video at retryPosition on the stored surface. Without a surface, the
     * branch below does nothing, and a released surface is only reported.
     */
    fun replayWithSurface(retryPosition: Int) {
        if (!VideoCheckSettings.isEnabled) {
            surface?.let {
                if (it.isValid) {
                    player2.setSurface(it)
                    startPlay(aweme, retryPosition, tag, playbackSpeed)
                } else {
                    ErrorReporter.report(
                        "surface has been released",
                        mapOf("tag" to tag)
                    )
                }
            }
        } else {
            // With video checks enabled, each failure path posts TryPlayCurrentEvent: no surface,
            // a released surface, or too many retries.
            surface?.let {
                if (it.isValid) {
                    // The retry limit is inclusive. With a configured limit of 2, counts 0 to 2
                    // retry, and count 3 posts the event instead.
                    if (RetryState.count <= VideoCheckSettings.config.decoderFailedControllerRetryCount) {
                        player2.setSurface(it)
                        startPlay(aweme, retryPosition, tag, playbackSpeed)
                    }
                    // retry exceed
                    else {
                        postPlayEvent()
                    }
                } else {
                    ErrorReporter.report(
                        "surface has been released",
                        mapOf("tag" to tag)
                    )
                    postPlayEvent()
                }
            } ?: postPlayEvent()
        }
    }

    fun addObservers(vararg observer: Listener) {
        checkMainThread()
        // addAllAbsent skips listeners already in the list, so registering one twice does not call
        // it twice.
        observers.addAllAbsent(observer.asList())
    }

    fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("player controller must run on main thread!!")
        }
    }

    /**
     * Toggles playback from the current state. Playing pauses as a user pause, Paused resumes as a
     * user request, and Released, Idle and Initialized start anew. Every other state is ignored.
     */
    fun exchangePlay(aweme: Aweme, startFromPosition: Int) {
        checkMainThread()
        if (stateMachine.state == PlayerState2.Playing) {
            Logger.i(TAG, "PlayerController exchange, Playing -> pause play")
            pauseByUser(true, true)

        } else if (stateMachine.state == PlayerState2.Paused) {
            Logger.i(TAG, "PlayerController exchange, Paused -> resume play")
            resume(true, true, tag)

        } else if (stateMachine.state == PlayerState2.Released || stateMachine.state == PlayerState2.Idle ||
            stateMachine.state == PlayerState2.Initialized
        ) {
            Logger.i(TAG, "PlayerController exchange, Released|Init -> start play")
            startNewPlay(aweme, startFromPosition)
        }
    }

    /** Marks the player as playing just before a start request asks for audio focus. */
    fun onBeforeStart() {
        PlayerFlags.setPlayerEnabled(AwemeApplication.getApplication(), true)
    }

    /** Plays [model], whose start was refused for lack of audio focus, now that focus came back. */
    fun tryPlay(model: PlayAddr) {
        playModel(model, 0, playbackSpeed)
    }

    /** Whether the flow is playing or about to (preparing, buffering): a focus loss should resume it later. */
    fun isStartRequested(): Boolean {
        val state = stateMachine.state
        return state == PlayerState2.EnterPlayState || state == PlayerState2.EnterPrepareState ||
            state == PlayerState2.EnterBufferState
    }

    /** Whether a pause came in before the video was prepared and is still pending. */
    fun isPauseRequested(): Boolean = isPendingStart

    /** Drops a pending pause-when-prepared (audio focus came back). */
    fun tryToClearPauseWhenPrepared() {
        isPendingStart = false
    }

    fun getCurrentPosition2(): Int {
        return this.player2.getCurrentPosition()
    }

    fun getDuration2(): Long {
        return this.player2.getDuration().toLong()
    }

    fun isIdle(): Boolean {
        return stateMachine.state == PlayerState2.Idle
    }

    fun isPaused(): Boolean {
        return stateMachine.state == PlayerState2.Paused
    }

    fun isActive(): Boolean {
        Logger.i(TAG, "machine state : ${stateMachine.state}")
        return stateMachine.state == PlayerState2.Playing || stateMachine.state == PlayerState2.Completed
    }

    fun isReleased(): Boolean {
        return stateMachine.state == PlayerState2.Released
    }

    fun isInitialized(): Boolean {
        return stateMachine.state == PlayerState2.Initialized
    }

    /**
     * True in Idle, in Completed (replay) and in Playing (returning to the page). Every other
     * state refuses a start.
     */
    fun canStart(): Boolean {
        //普通条件，IDLE状态
        Logger.i(TAG, "machine state : ${stateMachine.state}")
        val state = stateMachine.state
        val condition1: Boolean = state == PlayerState2.Idle
        // 默认条件，播放完成重新播放
        val condition2: Boolean = state == PlayerState2.Completed
        // switch页面恢复，如从评论页回到视频播放界面
        val condition3 = state == PlayerState2.Playing
        return condition1 || condition2 || condition3
    }

    @JvmOverloads
    fun pause(notifyUI: Boolean = true) {
        Logger.i(TAG, "PlayerController pause")
        checkMainThread()
        stateMachine.transit(PlayerState.PauseState(notifyUI))
        PlayerFlags.setPlayerEnabled(AwemeApplication.getApplication(), false)
    }

    /**
     * accessAudio is passed to pause as notifyUI. abandonAudioFocus becomes the pauseByUser flag
     * that blocks non-user resumes in ResumeRunnable.
     */
    fun pauseByUser(accessAudio: Boolean, abandonAudioFocus: Boolean) {
        pauseByUser = abandonAudioFocus
        if (abandonAudioFocus) {
            AudioManagerHelper.pausedBeforeExit = true
        }
        Logger.i(TAG, "pause pauseByUser:$pauseByUser")
        pause(accessAudio)
    }

    fun postPlayEvent() {
        // Only posts TryPlayCurrentEvent on the default EventBus. Whatever subscribes to it
        // decides what plays.
        EventBus.getDefault().post(TryPlayCurrentEvent())
    }

    /**
     * Unlike stop, there is no tag or id check: a release always goes ahead.
     */
    fun release() {
        Logger.i(TAG, "PlayerController release")
        checkMainThread()
        stateMachine.transit(PlayerState.ReleaseState)
        PlayerFlags.setPlayerEnabled(AwemeApplication.getApplication(), false)
        PlayerHelper.removeListener()
        playbackSpeed = 1f
    }

    fun removeObservers(vararg observer: Listener) {
        checkMainThread()
        // copy refers to the same list as observers, so removing from it removes from the
        // registered listeners.
        val copy: CopyOnWriteArrayList<Listener> = observers
        copy.removeAll(observer)
    }

    /**
     * An empty dest passes the tag check in resume.
     */
    fun resumePlay(notifyUI: Boolean, requestByUser: Boolean) {
        resume(notifyUI, requestByUser, "")
    }

    fun resume(
        notifyUI: Boolean = true, requestByUser: Boolean = false,
        dest: String? = ""
    ) {
        // Same matching rule as stop: an empty dest or one equal to tag goes ahead, anything else
        // returns.
        if (!(TextUtils.isEmpty(dest) || dest == tag)) {
            Logger.i(
                TAG,
                "resume tag not match, return，dest = $dest,current = $tag"
            )
            return
        }
        Logger.i(TAG, "PlayerController resume play, notifyUI: $notifyUI, requestByUser: $requestByUser")
        // The checks run in this order: tag, feed scrolling, main thread, network. A resume while
        // scrolling or offline is dropped and not retried.
        if (FeedScroller.isScrolling()) {
            return
        }
        checkMainThread()

        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            return
        }
        // notifyUI is passed to ResumeRunnable as its needSurface argument.
        PlayerHelper.playWithListener(ResumeRunnable(requestByUser, notifyUI))
    }

    /** Moves the playing video to [position] (ms), as the seek bar asks. */
    fun seekTo2(position: Int) {
        checkMainThread()
        // Goes to the player directly, not through a SeekEvent, so the Started seek handler is not
        // involved.
        player2.seekTo(position)
    }

    fun setPlaybackSpeed2(speed: Float) {
        // Applies only to the player. The playbackSpeed field keeps its value, so a later
        // ResumeEvent carries the stored speed.
        player2.setPlaybackSpeed(speed)
    }

    fun setSurface2(surface: Surface) {
        checkMainThread()
        // The surface is stored before it is bound, so later rebinds reuse it.
        this.surface = surface
        player2.setSurface(surface)
    }

    /** A fresh (302) address for the video that failed: it plays from [startFromPosition]. */
    fun onRedirectSuccess(url: String, isH265: Boolean, startFromPosition: Int) {
        checkMainThread()
        // The redirect goes through the state machine, so RedirectState carries the URL, codec
        // flag and start position to whatever acts on it.
        stateMachine.transit(PlayerState.RedirectState(url, isH265, startFromPosition))
    }

    /** A failure the app itself found; the flow handles it like a player error. */
    fun onError(error: PlayerException) {
        stateMachine.transit(PlayerState.ErrorState(error))
    }
}
