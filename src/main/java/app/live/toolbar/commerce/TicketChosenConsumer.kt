/*
 * Handles subscriber JS events and acts only on "onLiveIntroduceTicketChosen". It stores the
 * event's owner id in the data center, then compares the event's ticket id with the stored sell
 * ticket id to decide whether to report a sale or a cancel through the shared ticket-sale
 * callback. Nothing is reported when the callback is unset.
 */
package app.live.toolbar.commerce

import android.text.TextUtils
import app.chat.event.SubscriberJsEvent
import app.live.toolbar.PaidLiveTicketWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.functions.Consumer

class TicketChosenConsumer(private val dataCenter: DataCenter?) :
    Consumer<Any?> {
    override fun accept(o: Any?) {
        // An argument of any other type makes this cast throw.
        val eventItem = o as SubscriberJsEvent
        if (TextUtils.equals(
                eventItem.eventName,
                "onLiveIntroduceTicketChosen",
            )
        ) {
            val ticketId = eventItem.params?.get("ticket_id")?.toString()
            val action = eventItem.params?.get("action")?.toString()
            // Written for every chosen event before the action is checked, including a null owner
            // id.
            dataCenter?.put(
                "data_paid_live_sell_ticket_owner_id",
                eventItem.params?.get("owner_id")?.toString(),
            )
            if (TextUtils.equals(action, "add") && !TextUtils.isEmpty(ticketId)) {
                // With stored id "5", an "add" for "7" reports a sale of 7, while an "add" for "5"
                // reports nothing.
                if (TextUtils.isEmpty(dataCenter?.get<String>("data_paid_live_sell_ticket_id", "")) ||
                    !TextUtils.equals(ticketId, dataCenter?.get<String>("data_paid_live_sell_ticket_id", ""))
                ) {
                    CommerceTicketSaleController.saleCallback?.onSale(
                        ticketId?.toLong() ?: 0,
                        PaidLiveTicketWidget.getSellType(),
                    )
                }
            }
            if (TextUtils.equals(action, "remove")) {
                // With stored id "5", a "remove" for "5" reports a cancel, while one for "7" or an
                // empty store reports nothing.
                if (!TextUtils.isEmpty(dataCenter?.get<String>("data_paid_live_sell_ticket_id", "")) &&
                    TextUtils.equals(ticketId, dataCenter?.get<String>("data_paid_live_sell_ticket_id", ""))
                ) {
                    CommerceTicketSaleController.saleCallback?.onSale(
                        ticketId?.toLong() ?: 0,
                        PaidLiveTicketWidget.getCancelType(),
                    )
                }
            }
        }
    }
}
