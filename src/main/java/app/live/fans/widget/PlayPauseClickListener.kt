/*
 * Click handler for the pause icon. It calls the widget's showPlayingState and clears the VS
 * player widgets. It then pauses the cast controller when cast-screen mode is on, and otherwise
 * the local livePlayerClient. Finally it logs the click with status pause.
 */
package app.live.fans.widget

import android.view.View
import app.core.ServiceLocator
import cast.lebo.LeboControllerHolder
import app.live.castscreen.CastScreenViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.widget.PlayerControlWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayPauseClickListener(val widget : PlayerControlWidget) : View.OnClickListener{
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 55816).isSupported) {
            return
        }
        widget.showPlayingState()
        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(widget.dataCenter)
            ?.clearWidgets()
        val castViewModel = CastScreenViewModel.default
        val castMode = castViewModel?.castScreenMode
        // Same cast test as the play handler: the view model must exist and castScreenMode's value
        // must be exactly true.
        if (castViewModel != null && castMode?.value == true) {
            val controller = LeboControllerHolder.instance.controller
            controller?.pause()
        } else {
            // If livePlayerClient is null, local playback is not paused, yet the icon state has
            // already changed and the event is still logged.
            widget.livePlayerClient?.pause()
        }
        EventTracker.getInstance().track("livesdk_pause_play_icon_click", mapOf("vs_pause_icon_status" to "pause"),
            EventParams(), Room::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
