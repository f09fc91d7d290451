/*
 * Listens for appointment events and, when an event's id equals the id of the holder's current
 * appointment, copies the reserved flag onto that appointment and redraws the button; any other
 * event leaves the holder unchanged.
 */
package app.feed.fennevan

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.event.AppointmentEvent
import io.reactivex.functions.Consumer

/**
 * 收到预约状态事件后 更新holder的预约按钮样式
 */
class AppointmentStateConsumer<T>(private val holder: AppointmentViewHolder) : Consumer<AppointmentEvent> {
    override fun accept(event: AppointmentEvent) {
        // When a patch redirect is installed and supports this call, it replaces the whole body.
        if(PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 58176).isSupported){
        }else{
            if (event.appointmentId == holder.appointment?.appointmentId) {
                holder.appointment?.isReserved = event.isReserved
                holder.refreshButton()
            }
        }
    }
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
