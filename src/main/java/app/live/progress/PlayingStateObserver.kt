/*
 * Starts the controller's playback tracking whenever the observed value becomes true; false and
 * null are ignored.
 */
package app.live.progress

import androidx.lifecycle.Observer

class PlayingStateObserver<T>(val tracker: ProgressController) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            tracker.startPlayback()
        }
    }
}
