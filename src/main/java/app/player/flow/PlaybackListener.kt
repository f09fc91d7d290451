package app.player.flow

/**
 * A [Listener] written as `onTransition`: the panels and widgets that follow the player implement
 * this and are registered with PlayerController2.addObservers like any other listener.
 */
interface PlaybackListener : Listener {
    fun onTransition(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>)

    override fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) =
        onTransition(transition)
}
