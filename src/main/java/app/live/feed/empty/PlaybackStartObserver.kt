/*
 * Waits for a Boolean signal to turn true, then wires the loading widget to the player event hub.
 * It attaches LoadingObserver to playing, PlayCompleteObserver to playComplete,
 * PlayerStateObserver to playerMediaError and DelayedHideObserver to playResume, all tied to the
 * widget's lifecycle. It also hides the loading view straight away when casting or when playback
 * is already running.
 */
package app.live.feed.empty

import androidx.lifecycle.Observer
import app.common.util.setVisibilityGone
import app.live.castscreen.CastScreenViewModel
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaybackStartObserver<T>(val widget: VSLiveLoadingWidget) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // False, null and a call that PatchProxy handles all return before any observer is
        // registered.
        if ((PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 48824).isSupported) ||
            t != true
        ) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(widget), null, VSLiveLoadingWidget.changeQuickRedirect, true, 48856).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(), widget, VSLiveLoadingWidget.changeQuickRedirect, false, 48867).isSupported) {
            return
        }
        // Without a player client or event hub, nothing is registered.
        widget.getPlayerClient()?.getEventHub()?.run {
            if (CastScreenViewModel.getForDataCenter(widget.dataCenter)?.castScreenMode?.value == true) {
                widget.loadingView.setVisibilityGone()
            }
            // Each true signal that reaches this point registers a new set of the four observers.
            this.playing.observe(widget, LoadingObserver<Any>(widget))
            this.playComplete.observe(widget, PlayCompleteObserver<Any>(widget))
            this.playerMediaError.observe(widget, PlayerStateObserver<Any>(widget))
            this.playResume.observe(widget, DelayedHideObserver<Any>(widget))
            // Checked after registration, so an already playing stream hides the loading view at
            // once.
            if (this.playing.value == true) {
                widget.loadingView.setVisibilityGone()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
