/*
 * Handles a tap on the pause icon: animate the control to its paused look, clear the player
 * view-control widgets, pause playback, then log the tap. Pausing targets the cast-screen
 * controller when cast mode is on and the local player client otherwise, so only one of the two is
 * paused per tap.
 */
package app.vs.control.live

import android.view.View
import app.live.stats.EventTracker
import app.core.ServiceLocator
import app.live.castscreen.CastScreenViewModel
import cast.lebo.LeboControllerHolder
import com.bytedance.android.livesdk.chatroom.vs.element.live.VSLivePlayControlWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PauseIconClickListener(private val widget: VSLivePlayControlWidget) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49127)
                .isSupported
        ) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VSLivePlayControlWidget.changeQuickRedirect, true, 49163).isSupported) {
            widget.animateToPause()
        }
        (ServiceLocator.getService(IVSPlayerService::class.java)?.let {
            it.provideVSPlayerViewControlService(
                widget.dataCenter,
            )
        })?.clearWidgets()
        val castScreenViewModel = CastScreenViewModel.getForDataCenter(widget.dataCenter)
        val isCastScreenModeLiveData = castScreenViewModel?.castScreenMode
        // while casting, the cast player is paused instead of the local one
        if (isCastScreenModeLiveData != null && isCastScreenModeLiveData.value as Boolean == true) {
            // If no cast controller is held, nothing is paused on this tap.
            LeboControllerHolder.instance.controller?.pause()
        } else {
            (VSLivePlayControlWidget.playerClientOf(widget))?.pause()
        }
        // The tap is logged on both paths, even when no player was reached.
        EventTracker.of(widget.dataCenter).track("pause_play_icon_click", mapOf("vs_pause_icon_status" to "pause"))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
