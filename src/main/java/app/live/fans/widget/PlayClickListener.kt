/*
 * Click handler for the play icon. It calls the widget's showPausedState and clears the VS player
 * widgets. It then resumes playback, on the cast controller when cast-screen mode is on and
 * otherwise through seekOrResume. Finally it logs the click with status play.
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

class PlayClickListener(val widget: PlayerControlWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 55817).isSupported) {
            return
        }
        widget.showPausedState()
        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(widget.dataCenter)
            ?.clearWidgets()
        val castViewModel = CastScreenViewModel.default
        val castMode = castViewModel?.castScreenMode
        // Cast mode counts as on only when the view model exists and castScreenMode's value is
        // exactly true; null or false falls back to local playback. With cast on but no
        // controller, nothing resumes.
        if (castViewModel != null && castMode?.value == true) {
            val controller = LeboControllerHolder.instance.controller
            controller?.resume()
        } else {
            widget.seekOrResume()
        }
        // Logged on every click that gets past the proxy check, whichever playback path ran.
        EventTracker.getInstance().track("livesdk_pause_play_icon_click", mapOf("vs_pause_icon_status" to "play"),
            EventParams(), Room::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
