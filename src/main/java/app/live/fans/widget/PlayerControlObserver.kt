/*
 * Lifecycle observer that tells progress listeners onPlayResume only when the observed value
 * equals true. It ignores false, null and non-Boolean values.
 */
package app.live.fans.widget

import androidx.lifecycle.Observer
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.livesdk.chatroom.widget.PlayerControlWidget

class PlayerControlObserver<T>(private val widget: PlayerControlWidget) : Observer<T> {
    override fun onChanged(it: T) {
        if (it == true) {
            widget.progressService.handleProgressListener(EpisodeHighLightListener::onPlayResume)
        }
    }
}
