/*
 * Declares callbacks for progress being loaded or saved, and for a speed change.
 */
package app.playback.progress

interface ProgressListener2 {

    fun onProgressLoaded(progress:Long)

    fun onProgressSaved(progress: Long)

    fun onSpeedChanged(speed: Int)

}
