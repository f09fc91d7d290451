/*
 * RxJava success consumer for the paid-room info request. It reads paidStatus, saves the paid
 * count and limit time into plugin properties, and then tells the widget the old and new on-state.
 * Nothing happens when the response, its data or paidStatus is null.
 */
package app.live.talk.paid

import com.bytedance.android.live.liveinteract.videotalk.paid.VideoPaidLinkWidget
import app.interact.model.PaidRoomInfo
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LivePluginProperties
import io.reactivex.functions.Consumer

class PaidInfoConsumer<T>(private val widget: VideoPaidLinkWidget) : Consumer<T> {
    override fun accept(o: T) {
        // Unchecked cast: the stream must emit ApiResponse<PaidRoomInfo>, or this throws
        // ClassCastException.
        val response: ApiResponse<PaidRoomInfo>? = o as ApiResponse<PaidRoomInfo>?
        if (response != null && response.data != null) {
            val countStatus = response.data!!.paidStatus
            if (countStatus != null) {
                val oldStatus: Boolean = widget.isBraveVelOn
                var newStatus = false
                // Only STATE_CONSUMPTION counts as on; every other status means off.
                if (countStatus.status == VideoPaidLinkWidget.STATE_CONSUMPTION) {
                    newStatus = true
                }
                // Both values are saved before the widget is called, so the callback can read the
                // new values.
                LivePluginProperties.TALK_ROOM_PAID_COUNT_PLAYMODE.setValue(countStatus.paidCount.toInt())
                LivePluginProperties.TALK_ROOM_LIMIT_TIME_PLAYMODE.setValue(
                    countStatus.limitedTime.toInt()
                )
                // Called even when old and new state are equal.
                widget.onPaidStatusChanged(oldStatus, newStatus)
            }
        }
    }

}
