/*
 * Handles a failed battle invite from ChijiPkPresenter. If a chiji match is still running, it
 * publishes match status 0 through the presenter's data center. It then resets the shared
 * cross-room holder and reports an INVITE_BATTLE_FAILED event with the rival room id.
 */
package app.live.battle.callback

import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.stats.RoomParamsReporter
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.HashMap

class InviteFailureHandler<T>(
    val presenter: ChijiPkPresenter,
    val autoMatchModel: LinkAutoMatchModel
) : Consumer<T> {
    /**
     * The error value is not inspected, whatever type T is.
     */
    override fun accept(throwable: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                14171
            ).isSupported
        ) {
            return
        }
        // 邀请连麦失败，打点
        if (LinkCrossRoomDataHolder.getInstance().isChijiMatching) {
            presenter.dataCenter?.put("cmd_chiji_match_status", 0)
        }
        // The reset comes after isChijiMatching has been read for the status update above.
        LinkCrossRoomDataHolder.getInstance().reset()
        val map: MutableMap<String, Any> = HashMap()
        map["event_name"] = "INVITE_BATTLE_FAILED"
        // No null check here, because the presenter creates this handler only after confirming
        // that rivalRoom is present.
        map["target_room_id"] = autoMatchModel.rivalRoom.id
        RoomParamsReporter.getInstance().reportInfoMap(
            "garvinia_pk",
            map
        )
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
