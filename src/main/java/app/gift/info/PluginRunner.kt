package app.gift.info

import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import app.live.dslimit.CallAdapterFactory
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.gift.platform.core.api.GiftRetrofitApi
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Sends the gift requests of one transaction and keeps what the last send used: its count, the
 * sent gift and the room's data center (passed on to the send reports).
 */
class PluginRunner(private val params: SendGiftParams, val extraParams: DataCenter?) {

    /** The count of the latest send. */
    var count: Int = 0
        private set

    private val requests = CompositeDisposable()

    /** The sent gift, as the loaded gift list has it; null when the list lacks it. */
    val giftInfo: GiftInfo?
        get() = GiftManager.inst().findGiftById(params.id)

    /**
     * One send request of count gifts, to the params' receiver; an answer with an error status
     * (e.g. 40001, the balance does not cover it) fails with its ApiException. cancel() drops it.
     */
    fun send(count: Int): Observable<ApiResponse3<GiftActionResult>> {
        this.count = count
        return NetworkManager.getInstance().getService(GiftRetrofitApi::class.java)
            .sendGift(params.id, params.roomId, params.finalToRoomId, params.finalToUserId, count, params.sendType, params.extra)
            .doOnNext { CallAdapterFactory.getInstance()?.record(null, it, null) }
            .doOnSubscribe { requests.add(it) }
    }

    /** Drops the requests still running. */
    fun cancel() {
        requests.clear()
    }
}
