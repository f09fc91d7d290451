/*
 * Handles a tap on the panel's camera button. It first checks that the guest's camera state still
 * matches what the panel showed. If so, it sends a click event whose button_type records the state
 * before the tap, closes the panel and asks CameraSwitchManager to flip the camera. If not, it
 * only shows a toast and closes the panel.
 */
package app.interact.link

import android.view.View
import app.common.util.ToastUtils
import app.link.event.LinkLogger
import app.sytato.platform.model.LinkPlayerInfo
import app.live.interact.camera.CameraSwitchManager
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.perf.WidgetEventTracker

class CameraOpenClickListener(
    private val interactHelper: CameraSwitchManager,
    private val panel: FenneVanManageDialog,
    private val interactInfo: LinkPlayerInfo?,
    private val roomViewModel: InteractionViewModel?,
    private val linkType: Int?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When PatchProxy reports the call as supported, the click counts as handled and nothing
        // below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 21928).isSupported) {
            return
        }
        // A null player info becomes an empty id. Example: the panel was shown with the camera on
        // but hasCamera now returns false, so the tap is rejected rather than toggling from a
        // stale state.
        if ((interactHelper.hasCamera(interactInfo?.sytatoIdStr ?: "")) != panel.isCameraOpen) {
            ToastUtils.showResToast(R.string.garvinia_interact_video_camera_has_change)
            panel.dismiss()
            return
        }
        val params = WidgetEventTracker.createParams("live_type", "video_live")
            .apply {
                LinkLogger.putDefaultFunctionType(this)
                roomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let {
                    LinkLogger.putFunctionTypeOf(this, linkType)
                }
                roomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes?.takeIf {
                    it.contains(1)
                }?.let {
                    put("play_type", "video_friend")
                }
                put("to_user_id", interactInfo?.user?.idStr ?: "")
                // This is read before the toggle below, so on means the camera was on at the
                // moment of the tap.
                put("button_type", if (interactHelper.hasCamera(interactInfo?.sytatoIdStr ?: "")) "on" else "off")
                LinkLogger.putEnlargedAudienceFlag(this, interactInfo?.user?.id ?: 0)
            }
        EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_user_camera_open_click", params, Room::class.java)
        panel.dismiss()
        // The negated current state is passed, so a camera that is on gives false and one that is
        // off gives true; a null user id becomes 0.
        interactHelper.setDelay(interactInfo?.user?.id ?: 0, !interactHelper.hasCamera(interactInfo?.sytatoIdStr ?: ""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
