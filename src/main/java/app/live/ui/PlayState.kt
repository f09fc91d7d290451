/*
 * Playback states: idle, ended, failed with an optional exception, or timed in milliseconds.
 */
package app.live.ui

sealed class PlayState {
    object Idle : PlayState()
    object Ended : PlayState()
    class Failed(code: Int, val error: Exception?) : PlayState()
    class Timed2(val timeMillis: Long) : PlayState()
}
