/*
 * Lifecycle observer for pause: only a value equal to true makes the widget's progress service
 * pass onPlayPause to its listeners.
 */
package app.live.fans.widget

import androidx.lifecycle.Observer
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.livesdk.chatroom.widget.PlayerControlWidget

class PlayerPlayPauseObserver<T>(private val widget: PlayerControlWidget) : Observer<T> {
    override fun onChanged(it: T) {
        if (it == true) {
            widget.progressService.handleProgressListener(EpisodeHighLightListener::onPlayPause)
        }
    }

}
