/*
 * Implements every progress callback with an empty body, so loads, saves and speed changes cause
 * no effect here.
 */
package app.playback.progress.impl

import app.playback.progress.ProgressListener2
import androidx.lifecycle.MutableLiveData as x_2

class DefaultProgressListener : ProgressListener2 {

    private val _currentLivedata = x_2<Long>()

    override fun onProgressLoaded(progress: Long) {

    }

    override fun onProgressSaved(progress: Long) {

    }

    override fun onSpeedChanged(speed: Int) {

    }

}
