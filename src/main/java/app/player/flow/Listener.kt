package app.player.flow

/**
 * Single abstract method, so a Kotlin lambda can be passed as a Listener.
 */
fun interface Listener {
    /**
     * Called for every valid transition of the player flow: its state before and after, the
     * input that caused it and the side effect.
     */
    fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>)
}
