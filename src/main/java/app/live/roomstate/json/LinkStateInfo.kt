/*
 * Gathers the current link-mic and cross-room PK state into one flat JSON object for SytatoKey. It
 * reads the shared PlayStateHolder and LinkCrossRoomDataHolder singletons, this room's DataCenter,
 * the settings, and several services fetched from ServiceLocator on every call. Each call builds a
 * fresh snapshot, and yes/no facts are encoded as numbers or as the strings "1"/"0".
 */
package app.live.roomstate.json

import app.prefs.LiveSettingKeys2
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.player.state2.PlayStateHolder
import app.core.ServiceLocator
import app.live.data.JsonSourceBase
import app.bridge.jsb.BridgeApi.LiveStateKeyBase
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonObject

class LinkStateInfo(val dataCenter: DataCenter): JsonSourceBase<Any?>() {

    override fun keyInfo() = LiveStateKeyBase.SytatoKey

    override fun provide(): Any {
        val headerData = JsonObject()
        headerData.addProperty("link_audience_state", PlayStateHolder.getInstance().value)
        // The recording flag is written as the number 1 or 0.
        headerData.addProperty("is_recording", when (ServiceLocator.getService(IRoomService::class.java).isRecording) {
            true -> 1
            false -> 0
        })

        // These five values are copied straight from the cross-room singleton, in the form in
        // which it currently holds them.
        LinkCrossRoomDataHolder.getInstance().let {
            headerData.addProperty("channel_id", it.channelId)
            headerData.addProperty("pk_id", it.pkId)
            headerData.addProperty("pk_time", it.pkDuration)
            headerData.addProperty("right_user_id", it.rightAnchorId)
            headerData.addProperty("match_type", it.matchType)
        }
        // isAnchor defaults to false when the DataCenter has no entry for it. It is used only as
        // an argument to the video-talk membership check below.
        val isAnchor = dataCenter.get("data_is_anchor", false)
        // link_mode falls back to 0 when the DataCenter holds no link state.
        headerData.addProperty("link_mode", dataCenter.get("data_link_state", 0))
        headerData.addProperty("scene", ServiceLocator.getService(IInteractService::class.java).currentScene)
        headerData.addProperty("function_type", ServiceLocator.getService(IInteractService::class.java).functionTypeForLog)
        // 1 when the current user, judged together with the anchor flag, is in a video talk, and 0
        // otherwise.
        headerData.addProperty("self_in_video_talk", if (ServiceLocator.getService(IInteractService::class.java).evroNexService.isUserInEvroNex(isAnchor, ServiceLocator.getService(IUserService::class.java).user().currentUserId)) 1 else 0)
        val microSeatState = PlayStateHolder.getInstance().value
        // This reads the same PlayStateHolder value that was sent as link_audience_state. Any
        // non-zero value, for example 2, gives 1, and only 0 gives 0.
        headerData.addProperty("is_ktv_guest", if (microSeatState != 0) 1 else 0)
        // These three fields all read the same setting and are sent as the strings "1" or "0".
        headerData.addProperty("video_talk_admin_operate", if (LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value) "1" else "0")
        headerData.addProperty("audio_chat_admin_operate", if (LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value) "1" else "0")
        headerData.addProperty("intimate_chat_admin_operate", if (LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value) "1" else "0")

        return headerData
    }
}
