/*
 * Declares callbacks for recharge display, room readiness and a two-long result.
 */
package app.recharge.api2

import com.bytedance.android.livesdkapi.depend.model.live.Room

interface RechargeCallback {
    fun onRechargeShown()
    fun onRoomReady(room: Room)
    fun onRechargeResult(first: Long, second: Long)
}
