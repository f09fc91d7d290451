package app.rank.list

import android.os.Handler
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi

/**
 * The room's audience rank-list request (IRoomService.roomManager().requestRankList): it asks the
 * server for the room's current rank list and answers on [handler] with message 24, carrying the
 * ApiResponse or the Exception, as RankListPresenter.handleMsg and PrefetchRoomInfoTask read it.
 */
object RankListRequester {
    const val MSG_RANK_LIST = 24

    fun requestRankList(handler: Handler?, roomId: Long, anchorId: Long, rankType: Int) {
        NetworkManager.getInstance().getService(RoomRetrofitApi::class.java)
            .getCurrentRankList(roomId, anchorId, rankType)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                handler?.obtainMessage(MSG_RANK_LIST, response)?.sendToTarget()
            }, { error ->
                val exception = error as? Exception ?: Exception(error)
                handler?.obtainMessage(MSG_RANK_LIST, exception)?.sendToTarget()
            })
    }
}
