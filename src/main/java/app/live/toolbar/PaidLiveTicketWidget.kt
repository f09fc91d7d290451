/*
 * Toolbar entry and sale callback for paid live tickets, sharing its state through DataCenter
 * keys. onLoad runs once per attach: it keeps the DataCenter and room, creates the request
 * container and registers itself as CommerceTicketSaleController.saleCallback. onUnload disposes
 * pending requests and allows a later onLoad. onSale sends a bindTicket request. A cancel clears
 * the stored ticket keys. A matching sell result switches the commerce status to ticket-only and
 * stores the ticket id. onClick, in the bottom-icon variant, opens the explain page with the
 * stored ticket id and logs the click.
 */
package app.live.toolbar

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.common.util.LiveTypeHelper
import app.common.util.rx.RxTransformers
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.broadcast.toolbar.ToolbarCategory
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.live.toolbar.commerce.CommerceTicketSaleController
import app.live.toolbar.commerce.CommerceTicketSaleController.SaleCallback
import app.live.toolbar.commerce.getCommerceStatus
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.chatroom.api.PaidLiveApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.pay.TicketData
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import live.search.params.EventParams
import live.util2.LiveUtils

/**
 * When showMoreIcon is true the widget only logs a show event on load and clicks open nothing;
 * when false, clicks open the explain page.
 */
class PaidLiveTicketWidget(private val context: Context, private val showMoreIcon:Boolean) : ToolbarListener, SaleCallback {
    private var dataCenter: DataCenter? = null
    private var room: Room? = null
    /**
     * Set by onLoad and cleared by onUnload, so a second onLoad without an unload is ignored.
     */
    private var attached = false
    /**
     * Null before onLoad and after onUnload; adding a request is skipped then.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Both URLs are read once at construction from the same setting, with null turned into an
     * empty string.
     */
    private val primaryUrl = LiveConfigSettingKeys.PAID_LIVE_URL.value.ticketSellUrl.orEmpty()
    /**
     * Base URL that navigateForSecondary extends with query parameters.
     */
    private val secondaryUrl = LiveConfigSettingKeys.PAID_LIVE_URL.value.ticketExplainUrl.orEmpty()

    override fun onSale(ticketId: Long?, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(ticketId, type), this, changeQuickRedirect, false, 47390).isSupported) {
            return
        }
        // A null ticketId becomes 0, which the check below rejects unless the stored-id fallback
        // replaces it.
        var sellTicketId = ticketId?:0L
        // Without a room, or with a room id of 0 or less, no request is sent.
        if ((room?.id ?:0L) <= 0) {
            return
        }
        // For type 0 with no id given, the id stored in DataCenter is used: "123" gives 123, while
        // "" or text that does not parse gives 0 and the next check stops the call.
        if(type == 0 && ticketId == null){
            sellTicketId = dataCenter?.get("data_paid_live_sell_ticket_id", "0")?.toLongOrNull()?:0L
        }
        // Ids of 0 or less never reach the API.
        if(sellTicketId <= 0){
            return
        }
        val api = LiveUtils.createApi(PaidLiveApi::class.java) as PaidLiveApi
        val disposable = api.bindTicket(room?.id?: 0L, sellTicketId, type)
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : Consumer<ApiResponse3<TicketData>?> {
                override fun accept(response: ApiResponse3<TicketData>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 47383).isSupported) {
                        return
                    }
                    if (response?.data == null) {
                        return
                    }
                    // A response is taken as a cancel when type equals getCancelType(); any other
                    // type is handled as a sale.
                    if (type == getCancelType()) {
                        // Both keys become "", so sendTrackEvent then reports the viewer as not
                        // the creator and navigateForSecondary leaves out ticket_id.
                        dataCenter?.put("data_paid_live_sell_ticket_id", "")
                        dataCenter?.put("data_paid_live_sell_ticket_owner_id", "")
                    }else{
                        // Shadows the onSale parameter with the id the server returned.
                        val ticketId = response.data?.ticketId?:0L
                        if (ticketId > 0) {
                            // The status changes only when the server confirms the requested id;
                            // for example, requesting 123 and getting 456 back changes nothing.
                            if(ticketId == sellTicketId){
                                getCommerceStatus(dataCenter)!!
                                changeCommerceStatus(ToolbarCategory.PAID_LIVE_TICKET)
                                dataCenter?.put("data_paid_live_sell_ticket_id", sellTicketId.toString())
                            }
                        }
                    }
                }
            } , PaidLiveTicketWidget.BindErrorConsumer.instance)
        disposables?.add(disposable)
    }

    // Leaves only the paid live ticket entry visible and stores the new status.
    private fun changeCommerceStatus(category: ToolbarCategory) {
        if (PatchProxy.proxy(arrayOf<Any?>(category), this, changeQuickRedirect, false, 47396).isSupported) {
            return
        }
        val commerceStatus = getCommerceStatus(dataCenter)
        commerceStatus.showGoods = false
        commerceStatus.showMiniApp = false
        commerceStatus.showGame = false
        commerceStatus.showPoi = false
        commerceStatus.showGroupBuy = false
        commerceStatus.showLottery = false
        commerceStatus.showCoupon = false
        commerceStatus.showCard = false
        commerceStatus.showPaidLiveTicket = true
        // The status object returned by getCommerceStatus is changed in place and then written
        // back under the commerce status key.
        commerceStatus.type = category
        dataCenter?.put("data_live_mini_app_commerce_status", commerceStatus)
    }

    private fun sendTrackEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName), this, changeQuickRedirect, false, 47395).isSupported) {
            return
        }
        // An empty or missing owner id leaves isCreator false; otherwise the room owner's idStr is
        // compared with the stored owner id.
        val ownerId = dataCenter?.get("data_paid_live_sell_ticket_owner_id", "")
        var isCreator = false
        if (!TextUtils.isEmpty(ownerId)) {
            isCreator = TextUtils.equals(this.room?.owner?.idStr, ownerId)
        }
        val roomType = LiveTypeHelper.typeToString(this.room?.streamType)
        val isController = if (isCreator) "1" else "0"
        // Falls back to 0 when there is no view model or no value, so the event always carries a
        // level.
        val paidLiveCreateAuthorizeLevel = LiveRoomViewModel.getOrCreate(
            dataCenter
        )?.anchorPaidLiveCreateRight?.value?:0
        EventTracker.getInstance().sendLog(
            eventName,
            CoroutineUtils.pairsToMap(Pair("enter_from_merge", "live_room"), Pair(
                "live_type",
                roomType
            ), Pair("is_creator_anchor", isController), Pair(
                "carry_ticket_authorization_level",
                paidLiveCreateAuthorizeLevel.toString()
            )),
            Room::class.java,
            EventParams::class.java
        )
    }


    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 47398).isSupported) {
            return
        }
        // Keeps the first DataCenter and request container when onLoad is called again without an
        // unload.
        if (attached) {
            return
        }
        this.attached = true
        this.dataCenter = dataCenter
        this.disposables = CompositeDisposable()
        // The room may be null here, in which case onSale returns before sending anything.
        this.room = dataCenter.get<Room?>("data_room", null)
        // Assigning the callback replaces whatever listener the controller held before.
        CommerceTicketSaleController.saleCallback = this
        if(showMoreIcon){
            sendTrackEvent("livesdk_paidlive_carry_ticket_sale_more_icon_show")
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 47393).isSupported) {
            return
        }
        getCommerceStatus(dataCenter)!!
        // Only the bottom-icon variant navigates and logs the click.
        if(!showMoreIcon){
            navigateForSecondary()
            sendTrackEvent("livesdk_paidlive_carry_ticket_sale_bottom_icon_click")
        }
    }


    private fun navigateForSecondary() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47397).isSupported) {
            return
        }
        // Does nothing until onLoad has stored a DataCenter.
        val dataCenter = dataCenter?:return
        val paidLiveCreateAuthorizeLevel = LiveRoomViewModel.getOrCreate(
            dataCenter
        )?.anchorPaidLiveCreateRight?.value?:0

        // For example, with an authorization level of 2 the URL gains paid_live_create_right=2
        // beside the fixed enter_from_merge and list_type values.
        val builder = Uri.parse(secondaryUrl).buildUpon()
            .appendQueryParameter("enter_from_merge", "live_room")
            .appendQueryParameter("list_type", "live")
            .appendQueryParameter(
                "paid_live_create_right",
                paidLiveCreateAuthorizeLevel.toString()
            )
            .appendQueryParameter("live_type", LiveTypeHelper.typeToString(room?.streamType))
        // ticket_id is added only while a ticket id is stored; a confirmed cancel clears it to "".
        if (!TextUtils.isEmpty(dataCenter.get("data_paid_live_sell_ticket_id", ""))) {
            builder.appendQueryParameter("ticket_id", dataCenter.get("data_paid_live_sell_ticket_id", ""))
        }
        val real = builder.toString()
        ServiceLocator.getService(ILiveActionHandler::class.java)
            .handle(context, real)
    }


    override fun onUnload(view: View, center: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, center), this, changeQuickRedirect, false, 47392).isSupported) {
            return
        }
        // Disposing cancels bind requests still in flight, so their callbacks no longer update
        // DataCenter. A disposed CompositeDisposable would dispose anything added later, so it is
        // set to null and onLoad creates a new one.
        disposables?.dispose()
        disposables = null
        // Lets the next onLoad run its setup again.
        this.attached = false
    }

    /**
     * Stateless error handler shared through a single instance; the private constructor keeps it
     * to that instance.
     */
    private class BindErrorConsumer private constructor() : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 47384).isSupported) {
                return
            }
            LogUtils.errorThrowable("bindTicketError", throwable)
        }


        companion object {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            val instance: BindErrorConsumer = BindErrorConsumer()
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        // Bind type that removes the ticket currently on sale.
        fun getCancelType(): Int {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 47380)
            // Without a patch the cancel type is 0, the same type onSale treats as "use the stored
            // ticket id" when no id is passed.
            return if (result.isSupported) result.result as Int else 0
        }

        // Bind type that puts the chosen ticket on sale (binding status 1; 0 cancels).
        fun getSellType(): Int = 1
    }
}
