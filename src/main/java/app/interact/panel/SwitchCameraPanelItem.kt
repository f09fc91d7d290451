/*
 * Panel entry that flips the camera. A click logs a camera-flip event with live type, scene
 * function type, play type, user type and a before/after status. It then dismisses the panel
 * through the listener. After that it asks CameraSwitchManager for a switch, which is skipped if
 * getInstance returns null.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import app.event3.findViewModel
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.link.event.LinkLogger
import app.live.interact.camera.CameraSwitchManager
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.interact.scene.SceneProvider
import live.search.params.EventParams

internal class SwitchCameraPanelItem(action: PanelActionListener) : PanelItem(action) {

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_interact_switch_camera)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_talk_open_camera
    }

    override fun onItemClick(view: View) {
        val talkService = GuestEvroNexService.getService()
        val dataState = talkService?.isPlaying()
        val paramMap = hashMapOf("live_type" to "video_live")
        // If the view model, its sub-scene or the current scene is missing, no scene function type
        // is added, but the event is still sent.
        val sceneViewModel = findViewModel(LiveRoomViewModel::class.java) as LiveRoomViewModel?
        val provider =
            sceneViewModel?.evroNexRoomSubScene?.value as SceneProvider?
        provider?.currentScene?.let { LinkLogger.putSceneFunctionType(paramMap, it.scene) }
        LinkLogger.putPlayType(paramMap)
        paramMap["user_type"] = "guest"
        // Only an explicit false from isPlaying() gives "before"; a missing service, which yields
        // null, is logged the same as true, as "after".
        paramMap["filp_status"] = if (dataState == false) "before" else "after"
        EventTracker.getInstance()
            .sendLog("livesdk_connection_camera_flip" , paramMap ,  EventParams::class.java ,  Room::class.java)
        action.onDismiss()
        CameraSwitchManager.getInstance()
            ?.requestSwitch(true, true, true, true)
    }
}
