/*
 * Drives the ticket-sale button on a live room toolbar and opens the purchase page when it is
 * tapped. On load it records the room owner id, hides the button, and subscribes to the room's
 * ticket sale stream. Each non-empty emission caches the sale info, shows the extended button and
 * reports the display, while an empty emission hides the button again. Subscriptions go into a
 * disposable set that is created on each load and disposed on unload.
 */
package app.live.ticketsale

import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.room
import app.common.util.value
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.util.EventParamUtils
import app.state.rx.withLatest
import io.reactivex.disposables.CompositeDisposable
import live.search.params.AdTrackContext
import live.search.params.EventParams

class TicketSaleToolbarPresenter(
    private val context: Context,
    dataCenter: DataCenter
) : ToolbarManager3.ToolbarListener {

    /**
     * Holds the last non-null sale info from the stream. Clicks do nothing while it is null, and
     * neither empty emissions nor unload clear it.
     */
    private var saleInfo: TicketSaleCardData? = null
    /**
     * Created anew in each onLoad and disposed in onUnload. Stream callbacks add their
     * subscriptions to whichever set is current at that moment.
     */
    private var disposables: CompositeDisposable? = null
    private var ownerId: Long = 0L

    private val ticketViewModel: LiveRoomViewModel? =
        InteractionViewModel.getOrCreate(dataCenter)

    override fun onLoad(view: View, dataCenter: DataCenter) {
        // Read before any emission, so the display report and click parameters use this room's
        // owner. It is reset to 0 on unload.
        ownerId = dataCenter.room().ownerUserId
        showToolbarButton()
        // Must exist before the stream callback runs, because a subscription added through a null
        // set is never stored and so never disposed.
        disposables = CompositeDisposable()

        // Follows the ticket sale info of the room and updates the toolbar button whenever it changes
        ticketViewModel?.paidLiveTicketSaleManager?.observe { viewModel ->
            (viewModel as? TicketSaleDataSource)?.getJumpUrlStream()?.withLatest()?.subscribe { optional ->
                val info = optional.value()
                // An empty optional means there is no sale to offer, so the button is hidden
                // instead of shown.
                if (info != null) {
                    saleInfo = info
                    ToolbarManager2.getInstance().show(ToolbarButton.TICKET_SALE.extended())
                    LiveTicketSaleHolder.showTicketSale(info, ownerId)
                } else {
                    showToolbarButton()
                }
            }?.also { disposables?.add(it) }
        }
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        ownerId = 0L
        disposables?.dispose()
    }

    override fun onClick(view: View?) {
        // A click before any sale info has arrived is ignored.
        val info = saleInfo ?: return
        val uri = Uri.parse(info.jumpUrl)
        val url = uri.getQueryParameter("url")

        if (url != null) {
            // Room id and anchor id come from the tracker's room filter. Missing values become
            // empty strings.
            val roomDefault = EventTracker.getInstance().getFilter(Room::class.java)
            val newUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("enter_from_merge", EventParamUtils.getParam("enter_from_merge", EventTracker.getInstance().getFilter(EventParams::class.java)))
                .appendQueryParameter("enter_method", EventParamUtils.getParam("enter_method", EventTracker.getInstance().getFilter(EventParams::class.java)))
                .appendQueryParameter("ticket_entrance", "paidlive_live_bottom_buyticket_icon")
                .appendQueryParameter("entrance_form", "paidlive_live_bottom_buyticket_icon")
                .appendQueryParameter("from_content_id", roomDefault?.getParams()?.get("room_id") ?: "")
                .appendQueryParameter("from_author_id", roomDefault?.getParams()?.get("anchor_id") ?: "")
                .appendQueryParameter("from_content_type", "live")
                .appendQueryParameter("is_creator_anchor", if (info.endTime == ownerId) "1" else "0")
                .appendQueryParameter("action_type", EventParamUtils.getParam("action_type", EventTracker.getInstance().getFilter(EventParams::class.java)))
                .appendQueryParameter("is_other_channel", AdTrackContext.current().logExtraValue.orEmpty())
                .build()
                .toString()

            val newUri = Uri.parse(info.jumpUrl)

            // Rebuilds the uri with the given query parameter replaced by the new value
            fun buildUriWithUrlParam(uri: Uri, key: String, value: String): Uri {
                val builder = uri.buildUpon().clearQuery()
                for (p in uri.getQueryParameterNames()) {
                    if (p == key) continue
                    val v = uri.getQueryParameter(p)
                    builder.appendQueryParameter(p, v)
                }
                builder.appendQueryParameter(key, value)
                return builder.build()
            }

            // The new inner URL replaces the old one, so the handler gets the outer URL pointing
            // at the tracked target.
            val newUriStringFixed = buildUriWithUrlParam(newUri, "url", newUrl).toString()
            ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(context, newUriStringFixed)

        } else {
            // Without an inner url parameter, the jump URL is handled unchanged.
            ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(context, info.jumpUrl)
        }

        // Reported after either branch, even when no action handler service is found.
        LiveTicketSaleHolder.onMarketingGoodsItemClick(info, ownerId)
    }

    /**
     * Hides the extended ticket-sale button. Called on load and whenever the stream reports no
     * sale.
     */
    private fun showToolbarButton() {
        ToolbarManager2.getInstance().hide(ToolbarButton.TICKET_SALE.extended())
    }
}
