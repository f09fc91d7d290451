/*
 * Holds process-wide ticket-sale state: a sale callback, a data center, a disposable and a data
 * observer. When the observer sees the mini-app commerce status key with non-null
 * ToolbarPermissions data, the ticket sale entry is removed from the more-toolbar, a cancel is
 * reported through the callback, and the main ticket sale button is hidden. The callback is
 * shared, so TicketChosenConsumer reports its sell and cancel actions through it too.
 */
package app.live.toolbar.commerce

import androidx.lifecycle.Observer
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarPermissions
import app.live.toolbar.PaidLiveTicketWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.Disposable

object CommerceTicketSaleController {
    /**
     * May be null; the cancel path then skips the report but still hides the buttons.
     */
    var saleCallback: SaleCallback? = null
    var dataCenter: DataCenter? = null

    interface SaleCallback {
        fun onSale(
            ticketId: Long?,
            action: Int,
        )
    }

    var ticketDisposable: Disposable? = null

    /**
     * Reacts only once registered on a data source; every key other than the commerce status one
     * is ignored.
     */
    val kvObserver =
        Observer<KVData> { kv ->
            when (kv?.key) {
                "data_live_mini_app_commerce_status" -> {
                    // A null payload ends handling, so nothing is hidden or cancelled.
                    val status = kv.getData<ToolbarPermissions>() ?: return@Observer
                    onMiniAppCommerceStatusChanged(status)
                }
                else -> {
                }
            }
        }

    private fun onMiniAppCommerceStatusChanged(status: ToolbarPermissions) {
        removeMoreTicketSale()
        cancelTicketSale()
    }

    private fun removeMoreTicketSale() {
        ToolbarManager2.moreToolbar().hide(ToolbarButton.TICKET_SALE_ANCHOR_MORE.extended())
    }

    private fun cancelTicketSale() {
        // A null ticket id marks a cancel that names no specific ticket.
        saleCallback?.onSale(null, PaidLiveTicketWidget.getCancelType())
        ToolbarManager2.getInstance().hide(ToolbarButton.TICKET_SALE_ANCHOR.extended())
    }
}
