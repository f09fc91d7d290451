/*
 * Seat view the host attaches to a parent; it exposes order-info updates and an optional video
 * container.
 */
package live.ktv.seat

import android.view.ViewGroup
import app.live.room.config.ConfigHolder
import io.reactivex.Observable

interface KtvSeatView : SeatBase {

    /**
     * ViewGroup 中 添加当前组件view
     */
    fun attachView(parent: ViewGroup, lp: ViewGroup.LayoutParams)

    fun getOrderInfoObservable(): Observable<ConfigHolder>

    fun getKtvVideoContainer(): ViewGroup?

}
