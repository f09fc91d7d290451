package app.live.media

/**
 * Whether the room management panel offers the media list entry. No setting in the project turns
 * the media list on, so it stays off.
 */
object MediaListConfig {
    fun isEnabled(): Boolean = false
}
