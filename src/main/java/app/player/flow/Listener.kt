package app.player.flow

/**
 * Single abstract method, so a Kotlin lambda can be passed as a Listener.
 */
fun interface Listener {
    /**
     * Wildcard projections let one listener accept transitions of any state, event and result
     * subtypes.
     */
    fun onResult(transition: PlaybackTransition<out PlayerState, out PlayerEvent, out ResultState>)
}
