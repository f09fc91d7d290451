package live.ktv.seat

import android.view.ViewGroup
import app.live.room.config.ConfigHolder
import io.reactivex.Observable

/**
 * Seat state view contract: the video KTV room's lyrics card (IKtvService.getVideoKtvLyricsFeedView)
 * hands out the current song's order info and its video container.
 */
interface SeatStateView : SeatBase {
    fun getOrderInfoObservable(): Observable<ConfigHolder>

    fun getKtvVideoContainer(): ViewGroup?
}
