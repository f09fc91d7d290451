/*
 * Observes a live room's lifecycle through callbacks for pre-entry, entry with the Room and its
 * EnterExtra, orientation change, readiness and end. onEndRoom also receives entry and start
 * timestamps, the replay flag, a Room that may be null, the EndRoomInfo and the EndReason.
 * onRoomInfo and onRoomPause have empty default bodies, so implementers may leave them out.
 */
package live.room.core

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.live.model3.EnterExtra
import g.a.a.n.a.lifecycle.LifecycleInfo

/**
 * 直播间生命周期观察者
 */
interface LiveRoomListener : LifecycleInfo {
    /**
     * 进入直播间前逻辑
     */
    fun onPreEnterRoom()

    /**
     * 进入房间,获取到room对象和额外的附加信息
     * @param room
     * @param enterRoomExtra
     */
    fun onEnterRoom(room: Room, enterRoomExtra: EnterExtra)

    /**
     * 屏幕方向变化
     * @param orientation 屏幕方向
     */

    fun onOrientationChange(orientation: Int)

    /**
     * 房间就绪
     */
    fun onRoomReady()

    /**
     * 结束直播间
     * @param room
     * @param endRoomInfo
     */

    fun onEndRoom(
        enterRoomTs: Long,
        startRoomTs: Long,
        isReplay: Boolean,
        room: Room?,
        endRoomInfo: EndRoomInfo,
        reason: EndReason
    )

    /**
     * 获取roomInfo相关信息
     */
    fun onRoomInfo(room:Room) {

    }

    fun onRoomPause() {}

    /**
     * 获取直播间id
     */
    fun getRoomId():String
}
