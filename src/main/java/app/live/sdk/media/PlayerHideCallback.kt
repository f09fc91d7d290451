package app.live.sdk.media

/**
 * Implemented by the host of a live player (its activity): asked to hide its own background once
 * an audio stream's first frame arrives, since the player widget keeps its cover for audio.
 */
interface PlayerHideCallback {
    fun onHide()
}
