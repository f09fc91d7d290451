/*
 * Declares start and stop callbacks for playback events.
 */
package app.playback.progress

interface PlaybackCallback {

    fun onStart()

    fun onStop()

}
