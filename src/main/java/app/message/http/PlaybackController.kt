/*
 * Start and stop hooks that the playback state machine calls on its transitions.
 */
package app.message.http

internal interface PlaybackController {
    fun start()

    fun stop(force: Boolean)
}
