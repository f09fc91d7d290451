package app.live.sdk.room.vs.episode.session.model.state

/**
 * How the video's start state moves: back to the start (RESET, on a new episode or a reset
 * player) or into the background (BACKGROUND, when the page leaves for the float window).
 */
enum class VideoStartTransition {
    RESET,
    BACKGROUND
}
