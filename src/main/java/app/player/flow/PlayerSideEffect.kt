package app.player.flow

/**
 * What a transition of the player's own graph (PlayerController2.kt's state definitions) asks the
 * player to do: start, stop, release, seek, move on to the next video or replay this one (each
 * with an audio-only form), show the first rendered frame, pause, or restart in place.
 */
sealed class PlayerSideEffect {

    object StartPlay : PlayerSideEffect()

    object Stop : PlayerSideEffect()

    object Release : PlayerSideEffect()

    data class SeekTo(val position: Int) : PlayerSideEffect()

    object PlayNext : PlayerSideEffect()

    object PlayNextAudio : PlayerSideEffect()

    object Replay : PlayerSideEffect()

    object ReplayAudio : PlayerSideEffect()

    data class RenderStarted(val width: Int, val height: Int, val ratio: Float) : PlayerSideEffect()

    object PausePlay : PlayerSideEffect()

    object RestartPlay : PlayerSideEffect()
}
