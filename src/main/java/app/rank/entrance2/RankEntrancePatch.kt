/*
 * Builds the daily rank entrance request for a room and anchor as an Observable. Responses without
 * data are dropped, and the rest are unwrapped to RankEntranceInfo and logged. Errors are logged
 * by ErrorLogger and still reach the subscriber, and the whole chain is wrapped by
 * RxUtils.applySchedulers.
 */
package app.rank.entrance2

import app.common.util.rx.RxUtils
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

object RankEntrancePatch {
    /** Robust hot-fix hook. */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun fetchData(roomId: Long, anchorId: Long): Observable<RankEntranceInfo> =
        RxUtils.applySchedulers(
            NetworkManager.getInstance().getService(RankEntranceApi::class.java)
                .queryDailyRankEntrance(roomId, anchorId)
                .filter(RankEntranceFilter)
                .map(RankEntranceMapper)
                .doOnNext(RankEntranceInfoLogger)
                .doOnError(ErrorLogger)
        )
}
