/*
 * Forwards playing transitions to the progress service as onPlayResume calls; LivePlaybackObserver
 * registers it on the event hub's playing value.
 */
package app.vs.control.live

import androidx.lifecycle.Observer
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.livesdk.chatroom.vs.element.live.VSLivePlayControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayingProgressObserver(private val widget: VSLivePlayControlWidget) :
    Observer<Boolean?> {
    override fun onChanged(isPlaying: Boolean?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(isPlaying), this, changeQuickRedirect, false, 49149)
                .isSupported
        ) {
            // Only true triggers the callback; false and null are ignored, since pauses are
            // reported through the stopped value instead.
            if (isPlaying == true) {
                VSLivePlayControlWidget.progressServiceOf(widget)
                    .handleProgressListener(EpisodeHighLightListener::onPlayResume)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
