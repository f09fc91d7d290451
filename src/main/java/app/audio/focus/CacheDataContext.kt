package app.audio.focus

import app.live.linkmode.RoomEventReporter
import app.loading.ApiException
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The audience ping session of one room (created by RoomPingObserver on enter, released on end):
 * while started it sends /webcast/room/ping/audience/ (RoomRetrofitApi.sendPlayingPing) every
 * [PING_INTERVAL_SECONDS] and tells its [CacheDataItem] what came back: a server error code
 * (onPingError), a ping that succeeds again after network failures (onNetworkReconnect), an
 * answer that the room's live has finished (onPingFinished, after which the session stops), and
 * the sequence number and round-trip time of each answered ping (onPingStat). Before each ping the
 * item is asked whether the player may keep running (shouldStopPlayer); once it answers false the
 * player was stopped and the session stops pinging.
 */
class CacheDataContext(
    val roomId: Long,
    val streamId: String?,
    val labels: String?,
    val onlyStatus: Boolean,
    val listener: CacheDataItem,
    val dataCenter: DataCenter?
) {
    /** What a ping session reports to its room. */
    interface CacheDataItem {
        fun onPingError(errorCode: Int)
        fun onNetworkReconnect()
        fun onPingFinished()
        fun shouldStopPlayer(): Boolean
        fun onPingStat(seq: Long, time: Long)
    }

    private var disposable: Disposable? = null
    private var seq = 0L
    private var networkFailed = false

    fun start() {
        if (disposable != null) return
        disposable = Observable.interval(0, PING_INTERVAL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { ping() }
    }

    private fun ping() {
        if (!listener.shouldStopPlayer()) {
            release()
            return
        }
        val api = NetworkManager.getInstance().getService(RoomRetrofitApi::class.java) as RoomRetrofitApi
        val sentAt = System.currentTimeMillis()
        api.sendPlayingPing(roomId, if (onlyStatus) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (disposable == null) return@subscribe
                val time = System.currentTimeMillis() - sentAt
                if (networkFailed) {
                    networkFailed = false
                    listener.onNetworkReconnect()
                }
                listener.onPingStat(++seq, time)
                if (response.data?.roomStatus == Room.STATUS_FINISHED) {
                    release()
                    listener.onPingFinished()
                }
            }, { error ->
                if (disposable == null) return@subscribe
                val time = System.currentTimeMillis() - sentAt
                if (error is ApiException) {
                    RoomEventReporter.reportRoomPing("ping_audience", time, error.errorCode)
                    listener.onPingError(error.errorCode)
                } else {
                    networkFailed = true
                }
            })
    }

    fun release() {
        disposable?.dispose()
        disposable = null
    }

    companion object {
        const val PING_INTERVAL_SECONDS = 10L
    }
}
