/*
 * Reacts to live room lifecycle events for cross-room linking. On an orientation change it sets
 * linkInteracting on the shared LinkCrossRoomDataHolder. For third-party or screen-record streams
 * it also starts a room fetch, whose RoomLinkListener copies link state back and clears that flag.
 * On room entry it creates a LinkCrossRoomDataHolder scoped to the session's fragment and binds
 * the room's Syta-to info when present. The remaining callbacks are no-ops.
 */
package app.room.link

import app.audio.focus.RoomByIdFetcher
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import androidx.lifecycle.ViewModelProviders
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.model3.EnterExtra
import app.live.model3.LiveMode
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession

class RoomLinkObserver(val roomSession: RoomSession) : LiveRoomListener {
    /**
     * Returns a fixed tag, not the session's room id.
     */
    override fun getRoomId(): String {
        return "RoomLinkObserver"
    }

    override fun onOrientationChange(matchType: Int) {
        LinkCrossRoomDataHolder.getInstance().linkInteracting = true

        // 录屏 / 第三方推流时重新拉取房间状态
        if (roomSession.streamType == LiveMode.THIRD_PARTY || roomSession.streamType == LiveMode.SCREEN_RECORD) {
            // The fetcher is stored on the session before fetch is called, replacing any earlier
            // one. The listener gets this observer so it can reach the session's room and data
            // center.
            roomSession.releasableResource = RoomByIdFetcher(RoomLinkListener(this), roomSession.roomId)
            roomSession.releasableResource?.fetch()
        }
    }

    override fun isSilent(): Boolean {
        return false
    }

    override fun getExtras(): Map<String, Any>? {
        return null
    }

    override fun getArgs(): Map<String, Any>? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    override fun onPreEnterRoom() {

    }

    override fun onRoomReady() {

    }

    /**
     * With no fragment the holder is null, so the binding below is skipped as well.
     */
    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        // 实例化 LinkCrossRoomDataHolder
        val linkInRoomHolder =
            roomSession.fragmentProvider()?.let { owner ->
                LinkCrossRoomDataHolder.create(
                    room.getId(),
                    ViewModelProviders.of(owner),
                    owner
                )
            }
        if (room.sytaToInfo != null) {
            // LinkCrossRoomDataHolder bind
            linkInRoomHolder?.bindSytaToInfo(room.sytaToInfo, room)
        }
    }

    override fun onEndRoom(
        startTime: Long,
        endTime: Long,
        isEnded: Boolean,
        room: Room?,
        error: EndRoomInfo,
        reason: EndReason
    ) {

    }

    override fun onRoomInfo(room: Room) {

    }
}
