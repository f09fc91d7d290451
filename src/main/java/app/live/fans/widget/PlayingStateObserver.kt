/*
 * Re-registers player observers on the widget's event hub when a Boolean value arrives. A set
 * stateChanged flag on the widget consumes one change: the flag is cleared and nothing else
 * happens. Otherwise a true value, once both the event hub and the lifecycle owner are present,
 * reports resume to progress listeners if playback is already playing. It then attaches a fresh
 * PlayerControlObserver to the hub's playing stream and a fresh PlayerPlayPauseObserver to its
 * stopped stream. The two fields keep the last pair so it can be detached on the next true.
 */
package app.live.fans.widget

import androidx.lifecycle.Observer
import app.widget.host.EpisodeHighLightListener

import com.bytedance.android.livesdk.chatroom.widget.PlayerControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayingStateObserver(val widget: PlayerControlWidget) : Observer<Boolean> {
    /**
     * Both fields are null until the first qualifying true, so the removal steps below do nothing
     * on that first pass.
     */
    private var playingObserver: PlayerControlObserver<Boolean>? = null
    private var stoppedObserver: PlayerPlayPauseObserver<Boolean>? = null

    override fun onChanged(t: Boolean?) {
        // When the patch proxy reports the call as supported, the method returns at once and the
        // body is skipped.
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 55814).isSupported) {
            return
        }

        // For example, a flag of true with a value of true only clears the flag, and the next true
        // then registers observers.
        if(widget.stateChanged) {
            widget.stateChanged = false
        } else {
            // False and null values do nothing.
            if(t == true) {
                val playerWidget = this.widget
                if (!PatchProxy.proxy(arrayOf<Any>(playerWidget), null, PlayerControlWidget.changeQuickRedirect, true, 55852).isSupported) {
                    if (!PatchProxy.proxy(arrayOf<Any>(), playerWidget, PlayerControlWidget.changeQuickRedirect, false, 55853).isSupported) {
                        val eventHub = playerWidget.livePlayerClient?.getEventHub()
                        if (eventHub != null) {
                            val lifecycleOwner = playerWidget.livePlayerClient?.lifecycleOwner
                            if (lifecycleOwner != null) {
                                // Resume is reported before re-registering, and only when playing
                                // is already true at that moment.
                                if (eventHub.playing.value == true) {
                                    playerWidget.progressService.handleProgressListener(EpisodeHighLightListener::onPlayResume)
                                }
                                // The previous observer pair is removed before a new pair is
                                // added on each qualifying true.
                                playingObserver?.let { eventHub.playing.removeObserver(it) }
                                stoppedObserver?.let { eventHub.stopped.removeObserver(it) }
                                val newPlayingObserver = PlayerControlObserver<Boolean>(playerWidget)
                                val newStoppedObserver = PlayerPlayPauseObserver<Boolean>(playerWidget)
                                playingObserver = newPlayingObserver
                                stoppedObserver = newStoppedObserver
                                // LiveData removes observers bound to a lifecycle owner once that
                                // owner is destroyed.
                                eventHub.playing.observe(lifecycleOwner, newPlayingObserver)
                                eventHub.stopped.observe(lifecycleOwner, newStoppedObserver)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
