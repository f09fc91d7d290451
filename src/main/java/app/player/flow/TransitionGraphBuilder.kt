/*
 * Configures the player transition graph. The graph starts in EnterIdleState and binds a registrar
 * to each of six state classes, from idle through buffering. It then adds AnyEventRegistrar and
 * PauseWhenPreparedUpdater as transition listeners, in that order. The graph builder supplied by
 * the caller receives all of this setup.
 */
package app.player.flow

object TransitionGraphBuilder : (PlayerTransition.GraphBuilder<PlayerState2, PlayerState, PlayerEvent>) -> Unit {

    override operator fun invoke(builder: PlayerTransition.GraphBuilder<PlayerState2, PlayerState, PlayerEvent>) {
        // state flow
        builder.initialState(PlayerState2.EnterIdleState)
        builder.state(PlayerTransition.Matcher.any(PlayerState2.EnterIdleState::class.java), EventRegistrar)
        builder.state(PlayerTransition.Matcher.any(PlayerState2.EnterPlayState::class.java), PlayingRegistrar)
        builder.state(PlayerTransition.Matcher.any(PlayerState2.EnterPrepareState::class.java), PreparingRegistrar)
        builder.state(PlayerTransition.Matcher.any(PlayerState2.EnterReleaseState::class.java), StoppedRegistrar)
        builder.state(PlayerTransition.Matcher.any(PlayerState2.EnterPauseState::class.java), PausedRegistrar)
        builder.state(PlayerTransition.Matcher.any(PlayerState2.EnterBufferState::class.java), BufferingRegistrar)
        builder.onTransition(AnyEventRegistrar)
        // This listener keeps PlayerController2's isPendingStart updated from each playback
        // transition.
        builder.onTransition(PauseWhenPreparedUpdater)
    }
}
