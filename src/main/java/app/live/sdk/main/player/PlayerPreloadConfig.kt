package app.live.sdk.main.player

/**
 * Whether a preloaded room session may load its player widget synchronously. No setting turns it
 * on, so the player widget of every session loads asynchronously.
 */
object PlayerPreloadConfig {
    fun isEnabled(): Boolean = false
}
