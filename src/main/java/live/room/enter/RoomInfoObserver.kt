/*
 * Copies room details into the stream controller and the stage tracker whenever room info arrives,
 * and ignores null. The stream controller gets the session's room id, its stream type as a string
 * and its owner id. It also gets the room's third-party flag and linker detail.
 */
package live.room.enter

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer
import app.common.util.LiveTypeHelper

class RoomInfoObserver(
    val controller: LiveRoomMetrics
) : Observer<Room> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(room: Room?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = room
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40469)
            if (proxy.isSupported) {
                return
            }
        }
        if (room != null) {
            val controller = controller
            controller.streamController.updateRoomInfo(controller.session.roomId, LiveTypeHelper.typeToString(controller.session.streamType), room.isThirdParty, controller.session.ownerId, room.linkerDetail)

            val stageTracker = controller.stageTracker
            // The tracker's RTMP flag comes from room.isScreenshot and its FLV flag from
            // room.isThirdParty, so isFlvPush always matches the third-party flag sent above.
            stageTracker.isRtmpPush = room.isScreenshot
            stageTracker.isFlvPush = room.isThirdParty
        }
    }
}
