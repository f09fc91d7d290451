/*
 * Forwards stopped transitions to the progress service as onPlayPause calls, pairing with
 * PlayingProgressObserver under the same event hub registration.
 */
package app.vs.control.live

import androidx.lifecycle.Observer
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.livesdk.chatroom.vs.element.live.VSLivePlayControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StoppedProgressObserver(private val widget: VSLivePlayControlWidget) :
    Observer<Boolean?> {
    override fun onChanged(isStopped: Boolean?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(isStopped), this, changeQuickRedirect, false, 49152)
                .isSupported
        ) {
            // A false or null stopped value reports nothing, so only entering the stopped state is
            // announced.
            if (isStopped == true) {
                VSLivePlayControlWidget.progressServiceOf(widget)
                    .handleProgressListener(EpisodeHighLightListener::onPlayPause)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
