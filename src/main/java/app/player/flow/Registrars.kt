package app.player.flow

import app.player.flow.PlayerTransition.Matcher

/** The definition of one state of the player flow's graph (TransitionGraphBuilder). */
typealias PlayerStateBuilder<S> = PlayerTransition.GraphBuilder<PlayerState2, PlayerState, PlayerEvent>.StateDefinitionBuilder<S>

private inline fun <reified E : PlayerState> input(): Matcher<PlayerState, E> = Matcher.any(E::class.java)

/**
 * Inputs every state except Idle and Release takes the same way: a stop goes back to Idle, a
 * release or an error releases the player, a speed change stays where it is.
 */
private fun <S : PlayerState2> PlayerStateBuilder<S>.onLeavingInputs() {
    on(input<PlayerState.StopState>()) { state, _ -> state.transitionTo(PlayerState2.EnterIdleState, PlayerEvent.EnterStopEvent) }
    on(input<PlayerState.ReleaseState>()) { state, _ -> state.transitionTo(PlayerState2.EnterReleaseState, PlayerEvent.EnterReleaseEvent) }
    on(input<PlayerState.ErrorState>()) { state, input ->
        state.transitionTo(PlayerState2.EnterReleaseState, PlayerEvent.ErrorHappenEvent(input.reason))
    }
    on(input<PlayerState.BasicInfoChangedState>()) { state, input ->
        state.dontTransition(PlayerEvent.BasicInfoChangeEvent(input.playbackSpeed))
    }
}

/** A new video while one is loaded or playing prepares it in place; a 302 address restarts. */
private fun <S : PlayerState2> PlayerStateBuilder<S>.onNextVideo() {
    on(input<PlayerState.PlayState>()) { state, input ->
        PreparingRegistrar.remember(input)
        state.transitionTo(PlayerState2.EnterPrepareState, PlayerEvent.NextPreparingEvent)
    }
    on(input<PlayerState.RedirectState>()) { state, input ->
        PreparingRegistrar.remember(input)
        state.transitionTo(PlayerState2.EnterPrepareState, PlayerEvent.RestartEvent)
    }
}

/** Idle (at start-up or after a stop): only a play request starts something. */
object EventRegistrar : (PlayerStateBuilder<PlayerState2.EnterIdleState>) -> Unit {
    override fun invoke(builder: PlayerStateBuilder<PlayerState2.EnterIdleState>) = with(builder) {
        on(input<PlayerState.PlayState>()) { state, input ->
            PreparingRegistrar.remember(input)
            state.transitionTo(PlayerState2.EnterPrepareState, PlayerEvent.StartPreparingEvent)
        }
        on(input<PlayerState.RedirectState>()) { state, input ->
            PreparingRegistrar.remember(input)
            state.transitionTo(PlayerState2.EnterPrepareState, PlayerEvent.StartPreparingEvent)
        }
        on(input<PlayerState.ReleaseState>()) { state, _ -> state.transitionTo(PlayerState2.EnterReleaseState, PlayerEvent.EnterReleaseEvent) }
        on(input<PlayerState.ErrorState>()) { state, input ->
            state.transitionTo(PlayerState2.EnterReleaseState, PlayerEvent.ErrorHappenEvent(input.reason))
        }
        on(input<PlayerState.BasicInfoChangedState>()) { state, input ->
            state.dontTransition(PlayerEvent.BasicInfoChangeEvent(input.playbackSpeed))
        }
    }
}

/**
 * Prepare: the address is being opened. Once the player is ready it starts from the requested
 * position, unless a pause came in meanwhile (PlayerController2.isPendingStart), which keeps it
 * paused.
 */
object PreparingRegistrar : (PlayerStateBuilder<PlayerState2.EnterPrepareState>) -> Unit {
    /** Start position and speed of the request being prepared. */
    @Volatile
    private var startPosition = 0

    @Volatile
    private var playbackSpeed = 1f

    fun remember(request: PlayerState) {
        when (request) {
            is PlayerState.PlayState -> {
                startPosition = request.startPosition
                playbackSpeed = request.playbackSpeed
            }
            is PlayerState.RedirectState -> startPosition = request.startFromPosition
            else -> {}
        }
    }

    override fun invoke(builder: PlayerStateBuilder<PlayerState2.EnterPrepareState>) = with(builder) {
        onNextVideo()
        on(input<PlayerState.PlayerPreparedState>()) { state, _ ->
            if (PlayerController2.isPendingStart) {
                state.transitionTo(PlayerState2.EnterPauseState, PlayerEvent.EnterPausedEvent)
            } else {
                state.transitionTo(
                    PlayerState2.EnterPlayState,
                    PlayerEvent.StartToPlayEvent(startPosition, startPosition, playbackSpeed)
                )
            }
        }
        on(input<PlayerState.FirstFrameRenderedState>()) { state, input ->
            state.transitionTo(PlayerState2.EnterPlayState, PlayerEvent.FirstFrameRenderedEvent(input.rendered))
        }
        on(input<PlayerState.PauseState>()) { state, _ -> state.transitionTo(PlayerState2.EnterPauseState, PlayerEvent.EnterPausedEvent) }
        onLeavingInputs()
    }
}

/** Play: buffering, pausing, and looping at the end (the handler replays unless autoplay moves on). */
object PlayingRegistrar : (PlayerStateBuilder<PlayerState2.EnterPlayState>) -> Unit {
    override fun invoke(builder: PlayerStateBuilder<PlayerState2.EnterPlayState>) = with(builder) {
        onNextVideo()
        on(input<PlayerState.FirstFrameRenderedState>()) { state, input ->
            state.dontTransition(PlayerEvent.FirstFrameRenderedEvent(input.rendered))
        }
        on(input<PlayerState.PauseState>()) { state, _ -> state.transitionTo(PlayerState2.EnterPauseState, PlayerEvent.EnterPausedEvent) }
        on(input<PlayerState.EnterBufferState>()) { state, _ -> state.transitionTo(PlayerState2.EnterBufferState, PlayerEvent.EnterBufferEvent) }
        on(input<PlayerState.CompleteState>()) { state, _ -> state.dontTransition(PlayerEvent.PlayAgainEvent) }
        onLeavingInputs()
    }
}

/** Buffer: playback waits for data; leaving it plays on. */
object BufferingRegistrar : (PlayerStateBuilder<PlayerState2.EnterBufferState>) -> Unit {
    override fun invoke(builder: PlayerStateBuilder<PlayerState2.EnterBufferState>) = with(builder) {
        onNextVideo()
        on(input<PlayerState.LeaveBufferState>()) { state, _ -> state.transitionTo(PlayerState2.EnterPlayState, PlayerEvent.LeaveBufferEvent) }
        on(input<PlayerState.PauseState>()) { state, _ -> state.transitionTo(PlayerState2.EnterPauseState, PlayerEvent.EnterPausedEvent) }
        on(input<PlayerState.CompleteState>()) { state, _ -> state.transitionTo(PlayerState2.EnterPlayState, PlayerEvent.PlayAgainEvent) }
        onLeavingInputs()
    }
}

/** Pause: a resume (by the user or automatic) plays on from the reported progress. */
object PausedRegistrar : (PlayerStateBuilder<PlayerState2.EnterPauseState>) -> Unit {
    override fun invoke(builder: PlayerStateBuilder<PlayerState2.EnterPauseState>) = with(builder) {
        onNextVideo()
        on(input<PlayerState.ResumeState>()) { state, input ->
            state.transitionTo(
                PlayerState2.EnterPlayState,
                PlayerEvent.ResumePlayingEvent(input.currentProgress, input.currentProgress, input.playbackSpeed)
            )
        }
        on(input<PlayerState.AutoState>()) { state, input ->
            state.transitionTo(
                PlayerState2.EnterPlayState,
                PlayerEvent.ResumePlayingEvent(input.currentProgress, input.currentProgress, input.playbackSpeed)
            )
        }
        on(input<PlayerState.PlayerPreparedState>()) { state, _ -> state.dontTransition(PlayerEvent.PlayerPreparedEvent) }
        on(input<PlayerState.FirstFrameRenderedState>()) { state, input ->
            state.dontTransition(PlayerEvent.FirstFrameRenderedEvent(input.rendered))
        }
        onLeavingInputs()
    }
}

/** Release: the player is gone; only a new play request builds it again. */
object StoppedRegistrar : (PlayerStateBuilder<PlayerState2.EnterReleaseState>) -> Unit {
    override fun invoke(builder: PlayerStateBuilder<PlayerState2.EnterReleaseState>) = with(builder) {
        on(input<PlayerState.PlayState>()) { state, input ->
            PreparingRegistrar.remember(input)
            state.transitionTo(PlayerState2.EnterPrepareState, PlayerEvent.StartPreparingEvent)
        }
        on(input<PlayerState.RedirectState>()) { state, input ->
            PreparingRegistrar.remember(input)
            state.transitionTo(PlayerState2.EnterPrepareState, PlayerEvent.StartPreparingEvent)
        }
        on(input<PlayerState.BasicInfoChangedState>()) { state, input ->
            state.dontTransition(PlayerEvent.BasicInfoChangeEvent(input.playbackSpeed))
        }
    }
}

/** Hands every valid transition to the controller's observers, on the thread that made it. */
object AnyEventRegistrar : (PlayerTransition.Transition<PlayerState2, PlayerState, PlayerEvent>) -> Unit {
    override fun invoke(transition: PlayerTransition.Transition<PlayerState2, PlayerState, PlayerEvent>) {
        if (transition !is PlayerTransition.Transition.PlaybackTransition) return
        for (observer in PlayerController2.observers) {
            observer.onResult(transition)
        }
    }
}
