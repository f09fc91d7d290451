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

/**
 * Each of these runnables is posted on mainHandler, so the state machine only sees transitions on
 * the main thread.
 */
class ErrorRunnable(private val error: PlayerException) : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.ErrorEvent(error))
    }
}

object CompletionRunnable : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.CompletionEvent)
    }
}

object PreparedRunnable : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.PreparedEvent)
    }
}

class RenderStartRunnable(
    private val width: Int,
    private val height: Int,
    private val ratio: Float
) : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transition(PlayerEvent.RenderStartEvent(width, height, ratio))
    }
}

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

    override fun onError(e: PlayerException) {
        // Counts every error before the failure is handed on, including errors that reach the
        // state machine later.
        VideoInfoRecorder.errorCount++
        // remember where playback stopped so it can be restored later
        PlayerController2.errorPosition = if (e is GenericPlaybackError) e.currentPosition else 0
        // errorPosition is written on the callback thread before the post, so ErrorRunnable
        // already sees it when the main thread runs it. Any other exception type resets it to 0.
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
 * Each call builds a new PlayerWrapper with its own dispatch callback.
 */
object PlayerInitializer : () -> PlayerWrapper {
    override fun invoke(): PlayerWrapper {
        Logger.i("VideoPlayFlow", "PlayerSelector setCallback()")
        return PlayerWrapper(PlayerDispatchCallback())
    }
}

class ResumeRunnable(
    private val requestByUser: Boolean,
    private val needSurface: Boolean
) : Runnable {
    override fun run() {
        Logger.i("VideoPlayFlow", "resume play, requestByUser: $requestByUser")
        val playImmediately: Boolean
        // A user resume clears pauseByUser before asking for focus, so a later automatic resume is
        // no longer blocked by an earlier user pause.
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
        if (playImmediately) {
            // pausedBeforeExit is cleared only when playback really resumes.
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

class StartPlayRunnable(
    private val playAddr: PlayAddr,
    private val coverUrl: Int,
    private val speed: Float
) : Runnable {
    override fun run() {
        // onBeforeStart runs even when audio focus is then refused and nothing is started.
        PlayerController2.onBeforeStart()
        Logger.i("VideoPlayFlow", "PlayerController start play")
        val helper: AudioManagerHelper = AudioManagerHelper.getInstance()
        // When playback is not authorized, the focus request also gets the PlayAddr; otherwise
        // only the flag is passed.
        val playImmediately = if (helper.isPlaybackNotAuthorized()) {
            AudioManagerHelper.getInstance().requestAudioFocus(playAddr, "FLAG_START")
        } else {
            AudioManagerHelper.getInstance().requestAudioFocus("FLAG_START")
        }
        Logger.i("VideoPlayFlow", "PlayerController start, playImmediately: $playImmediately")
        // Without focus nothing happens: pauseByUser, pausedBeforeExit and the state machine stay
        // as they were, and no playing notice is sent.
        if (playImmediately) {
            PlayerController2.pauseByUser = false
            AudioManagerHelper.pausedBeforeExit = false
            PlayerController2.stateMachine.transition(PlayerEvent.StartPlayEvent(playAddr, coverUrl, speed))
            PlaybackNotifier.notifyPlaying(AwemeApplication.getApplication(), true)
        }
    }
}

class IdleOnStartPlay(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>
) : (PlayerState.Idle, PlayerEvent.StartPlayEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Idle,
        event: PlayerEvent.StartPlayEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // Starting from Idle always goes to Started with StartPlay, whatever the event carries.
        state.transitionTo(PlayerState.Started, PlayerSideEffect.StartPlay)
    }
}

class IdleOnPauseStop(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>
) : (PlayerState.Idle, PlayerEvent.PauseStopEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Idle,
        event: PlayerEvent.PauseStopEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // Pause or stop in Idle is ignored, with no state change and no side effect.
        state.dontTransition(null)
    }
}

object IdleStateDefinition :
    (GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>) -> Unit {
    override fun invoke(
        builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Idle>
    ) {
        // Idle reacts only to these two event types.
        builder.on(Matcher.any(PlayerEvent.StartPlayEvent::class.java), IdleOnStartPlay(builder))
        builder.on(Matcher.any(PlayerEvent.PauseStopEvent::class.java), IdleOnPauseStop(builder))
    }
}

class StartedOnStop(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.StopEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.StopEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // Stop and release act through side effects while the state stays Started.
        state.dontTransition(PlayerSideEffect.Stop)
    }
}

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

class StartedOnSeek(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.SeekEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.SeekEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // Seeking does not change state. Only the SeekTo side effect carries the position.
        state.dontTransition(PlayerSideEffect.SeekTo(event.position))
    }
}

class StartedOnCompletion(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.CompletionEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.CompletionEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // only the theater player moves on after completion
        if (PageName.current == "TheaterPlayer") {
            // Playback moves to PlayingNext only when AutoPlayManager allows the next item.
            // Otherwise the same item is replayed and the state stays Started.
            if (AutoPlayManager.isControllerEnabled(PlayerController2.tag)) {
                // Audio-only mode picks the audio variant of each side effect.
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
            // Other players stay in Started with no side effect when playback completes.
            state.dontTransition(null)
        }
    }
}

class StartedOnRenderStart(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.RenderStartEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.RenderStartEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // A pending pause or the playback policy wins over the first rendered frame. The machine
        // moves to Paused instead of Playing, and the render size is not passed on.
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

class StartedOnStartPlay(
    private val builder: GraphBuilder<PlayerState, PlayerEvent, PlayerSideEffect>.StateDefinitionBuilder<PlayerState.Started>
) : (PlayerState.Started, PlayerEvent.StartPlayEvent) -> TransitionTo<PlayerState, PlayerSideEffect> {
    override fun invoke(
        state: PlayerState.Started,
        event: PlayerEvent.StartPlayEvent
    ): TransitionTo<PlayerState, PlayerSideEffect> = with(builder) {
        // A new start request while already Started restarts playback in place, without leaving
        // Started.
        state.dontTransition(PlayerSideEffect.RestartPlay)
    }
}
