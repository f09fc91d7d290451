package app.vs.control.live

import androidx.lifecycle.Observer
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.livesdk.chatroom.vs.element.live.VSLivePlayControlWidget
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * On the first true value for a player's event hub, subscribes progress observers to its playing
 * and stopped events.
 */
class LivePlaybackObserver(private val widget: VSLivePlayControlWidget) : Observer<Boolean?> {
    private var observedEventHub: IRoomEventHub? = null

    override fun onChanged(isStartedOrPlaying: Boolean?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(isStartedOrPlaying), this, changeQuickRedirect, false, 49125).isSupported) {
            // the widget can ask to ignore one change of this value
            if (widget.stateChanged) {
                // Consumes the skip flag, so only one change is ignored, whatever its value.
                widget.stateChanged = false
            } else if (isStartedOrPlaying == true) {
                if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VSLivePlayControlWidget.changeQuickRedirect, true, 49154).isSupported) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(), widget, VSLivePlayControlWidget.changeQuickRedirect, false, 49165).isSupported) {
                        // Without a player client, no observers are attached and the call returns
                        // early.
                        val eventHub = VSLivePlayControlWidget.playerClientOf(widget)?.getEventHub() ?: return
                        val lifecycleOwner = VSLivePlayControlWidget.playerClientOf(widget)?.lifecycleOwner ?: return
                        // If already playing, resume is reported at once, since the playing
                        // observer may not fire for the current value.
                        if (eventHub.playing.value == true) {
                            VSLivePlayControlWidget.progressServiceOf(widget).handleProgressListener(EpisodeHighLightListener::onPlayResume)
                        }
                        // The pair of observers is added once per event hub, bound to the player's
                        // lifecycle owner.
                        if (observedEventHub === eventHub) return
                        observedEventHub = eventHub
                        eventHub.playing.observe(lifecycleOwner, PlayingProgressObserver(widget))
                        eventHub.stopped.observe(lifecycleOwner, StoppedProgressObserver(widget))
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
