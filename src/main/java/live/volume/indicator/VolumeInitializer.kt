/*
 * Prepares a VolumeView when called. It fetches the AudioManager and reads the music stream's
 * maximum volume. It sets the step to a tenth of that maximum, then syncs currentValue from
 * systemValue and returns true.
 */
package live.volume.indicator

import android.content.Context
import android.media.AudioManager
import com.bytedance.android.livesdk.widget.gesture.VolumeView
import java.util.concurrent.Callable

class VolumeInitializer(private val volumeView: VolumeView, private val context: Context) : Callable<Any> {

    override fun call(): Any {
        volumeView.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        volumeView.maxVolume = volumeView.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Integer division: a maximum of 15 gives 1, while 7 gives 0, which the next check raises
        // to 1.
        volumeView.stepValue = (volumeView.maxVolume / 10).toFloat()
        if (0f == volumeView.stepValue) {
            volumeView.stepValue = 1f
        }
        volumeView.currentValue = volumeView.systemValue
        return true
    }
}
