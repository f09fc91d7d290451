/*
 * Fetches linked-room data for the audience and hands it to a callback. loadRoomInfo attaches the
 * callback as the presenter's view and then requests the linked rooms for the room's episode. The
 * request runs on an IO thread, results are observed on the main thread, and the subscription is
 * tied to the view's lifecycle. RoomInfoConsumer delivers the results, and ErrorConsumer shows any
 * errors.
 */
package app.live.relevant.vs

import app.live.banner.LiveWidgetHost
import app.live.message.presenter.BasePresenter2
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.vs.linkedroom.VSLinkedRoomApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomInfo
import app.common.util.room
import app.common.util.rx.AutoDisposeHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinkedRoomLoader: BasePresenter2<LinkedRoomLoader.Callback2>() {

    fun loadRoomInfo(callback: Callback2?) {
        // The view has to be attached first, because autoDispose binds to it and RoomInfoConsumer
        // reads it to deliver results.
        attachView(callback)
        loadPanelDataForAudience(dataCenter.room())
    }

    /**
     * 观众侧拉取相关直播数据
     */
    private fun loadPanelDataForAudience(room: Room) {
        val episodeId =  room.episodeExtra?.id
        // A room with no episode id makes no request, so the callback is never called.
        if (episodeId != null) {
            NetworkManager.getInstance().getService<VSLinkedRoomApi>(VSLinkedRoomApi::class.java)
                .getLinkedRoom(episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDispose())
                .subscribe(RoomInfoConsumer(this), ErrorConsumer)
        }
    }

    /** Ends the request with the view's lifecycle. */
    private fun <T> autoDispose(): AutoDisposeHelper.LifecycleConverter<T> = AutoDisposeHelper.bind(view)

    override fun onDestroy() {
        super.onDestroy()
    }

    interface Callback2: LiveWidgetHost{
        fun onLinkedRoomLoaded(roomInfo: VSLinkedRoomInfo)
    }
}
