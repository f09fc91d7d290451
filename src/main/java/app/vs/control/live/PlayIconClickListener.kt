/*
 * Mirrors the pause listener for the play icon: animate to the playing look, clear view-control
 * widgets, resume, then log the tap with status play. Resuming goes to the cast controller in cast
 * mode, and otherwise to the widget's resumeOrSeek.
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

class PlayIconClickListener(private val widget: VSLivePlayControlWidget) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49128)
                .isSupported
        ) {
            return
        }
        // Unlike in the pause listener, the animation runs with no patch check in front of it.
        widget.animateToPlay()
        (ServiceLocator.getService(IVSPlayerService::class.java)?.let {
            it.provideVSPlayerViewControlService(widget.dataCenter)
        })?.clearWidgets()
        val castScreenViewModel = CastScreenViewModel.getForDataCenter(widget.dataCenter)
        val isCastScreenModeLiveData = castScreenViewModel?.castScreenMode
        // while casting, the cast player is resumed instead of the local one
        if (isCastScreenModeLiveData != null && isCastScreenModeLiveData.value as Boolean == true) {
            LeboControllerHolder.instance.controller?.resume()
        } else {
            VSLivePlayControlWidget.resumeOrSeek(widget)
        }
        EventTracker.of(widget.dataCenter)
            .track("pause_play_icon_click", mapOf("vs_pause_icon_status" to "play"))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
