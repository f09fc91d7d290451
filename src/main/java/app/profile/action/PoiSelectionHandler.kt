/*
 * Handles a location picked for a profile action. Picking the location that is already selected
 * only shows a toast. Any other pick is sent to the room-update API for the current room. On
 * success it shows a toast and passes the pick back to the click handler. The request is bound to
 * the handler's fragment and errors go to a shared default consumer.
 */
package app.profile.action

import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.broadcast.api.UpdateRoomInfoApi
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.RxTransformers
import app.common.util.ToastUtils
import app.common.image.NetworkErrorConsumer
import app.live.profile.follow.item.ProfileIconButton
import app.live.room.LiveRoomViewModel
import app.live.sdk.host.business.model.poi.PoiInfo
import app.broadcast.resolution.ResolutionEvent
import app.network.api.NetworkManager
import app.live.sdk.plugin.hostapi.depend.PoiSelectListener

class PoiSelectionHandler(
    val dispatcher: ProfileClickHandler,
    val poiId: Long,
    val user: NewProfileUser,
    val view: View,
    val data: ProfileIconButton
) : PoiSelectListener {
    /**
     * 添加位置回调
     * @param [info] 选择的位置信息
     */
    override fun onPoiSelected(info: PoiInfo) {
        // Only a pick flagged as selected whose id, compared as a string, matches poiId ends here,
        // so no request is sent.
        if (info.selected && TextUtils.equals(poiId.toString(), info.poiId)) {
            ToastUtils.showResToast(R.string.garvinia_broadcast_add_poi_modify_same)
            return
        }

        val room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        // With no current room in the view model, the profile user's live room id is used.
        val roomId: Long = room?.roomId ?: user.liveRoomId
        // A null or empty poiId is sent as -1, so toLong runs only on a non-empty id.
        NetworkManager.getInstance().getService(
            UpdateRoomInfoApi::class.java
        )
            .updateRoomInfo(
                roomId,
                if (!info.poiId.isNullOrEmpty()) info.poiId.toLong() else -1L
            )
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(dispatcher.fragment))
            .subscribe({ event: ResolutionEvent? ->
                ToastUtils.showResToast(R.string.garvinia_broadcast_add_poi_modify_success)
                // The handler is notified only after the update succeeds, never on a failed
                // request.
                dispatcher.onPoiSelected(info, view, user, data)
            }, NetworkErrorConsumer.DEFAULT)
    }

}
