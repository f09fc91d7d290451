/*
 * Shows a web-based share-ticket card in paid live rooms and hides it when the page asks to close.
 * onCreateView must run first: it stores the container that every other method uses. onLoadWidgets
 * then subscribes to two inputs. One is the data-center key "paid_live_show_share_ticket_panel",
 * which onChanged handles by showing the card or hiding it. The other is a JS close event from the
 * browser service, which hides the card and resets that key. Showing or hiding also sends a
 * state-change event through the dispatcher found for this data center.
 */
package com.bytedance.android.livesdk.widget

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.IBrowserService
import app.live.list.model.TorlaRexStateChangeEvent
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.AutoFallbackHybridComponentContainer
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.layer.LiveLayerContext
import app.live.config2.PanelInfo
import app.live.ticketsale.PaidLiveUtils
import app.chat.event.SubscriberJsEvent
import app.logging.LogUtils
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import ui.layout.widget.ViewFactory
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Acts as its own observer of the data center, so the key's updates reach onChanged.
 */
class PaidLiveShareTicketTetris : LiveTetris<LiveLayerContext>(), Observer<KVData> {

    /**
     * Null until onCreateView runs; onDestroy calls release on it.
     */
    var container: AutoFallbackHybridComponentContainer? = null
    override fun onCreateView(inflater: ViewFactory): View {
        val view = inflater.inflateView(R.layout.garvinia_widget_paid_live_share_ticket)
        container = view.findViewById(R.id.mPaidLiveShareTicketContainer)
        return view
    }

    override fun onLoadWidgets() {
        // Only this key is observed, so onChanged never sees other keys.
        layerContext.dataCenter?.observe("paid_live_show_share_ticket_panel", this);
        // Keeps the card hidden until panel data arrives.
        container?.visibility = View.GONE
        // Results are moved to the main thread because the handler changes view visibility.
        ServiceLocator.getService(IBrowserService::class.java).registerJsEventSubscriber(closeEventName)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(Consumer<SubscriberJsEvent> {
                LogUtils.debug("player_client_paid_live", "receive ${it.eventName} event!")
                // Checked again here, although the subscriber was registered for this same name.
                if (it.eventName == closeEventName) {
                    container?.visibility = View.GONE
                    (layerContext.dataCenter)?.put("paid_live_show_share_ticket_panel", PanelInfo())
                    // Takes the dispatcher by the data center's hashCode, the same lookup that
                    // onChanged uses, so show and hide events go to the same dispatcher.
                    val dispatcher = layerContext.dataCenter?.hashCode()?.let { CastStateObserver.getDispatcher(it) }
                    dispatcher?.dispatch(
                        TorlaRexStateChangeEvent(
                            true,
                            false,
                            "PaidLiveShareTicketTetris Tetris Hide"
                        )
                    )
                    // The safe cast gives null for any value that is not an Int, such as the text
                    // "1". In that case the card flag is left unchanged.
                    val overStatus = it.params?.get("ticket_over") as? Int
                    //表示抢票结束/活动结束，不再展示分享贺卡
                    if (overStatus != null && overStatus == 1) {
                        LogUtils.debug("player_client_paid_live", "share ticket rush over, dont't show share ticket card")
                        // Turns off the app-wide share-ticket card flag, not just this widget's
                        // view.
                        PaidLiveUtils.getShareTicketCard().value = false
                    }
                }
            });
    }

    override fun onDestroy() {
        // Calls the parent's teardown first, then releases the web container.
        super.onDestroy()
        container?.release()
    }

    override fun onChanged(t: KVData?) {
        (t?.key)?.let {
            when (it) {
                "paid_live_show_share_ticket_panel" -> {
                    // Reads the value through the data center with a default PanelInfo, rather
                    // than from t.
                    val panel =
                        layerContext.dataCenter?.get(
                            "paid_live_show_share_ticket_panel",
                            PanelInfo()
                        )
                            ?: return

                    // A disabled panel only hides the card. No URL is loaded and no event is sent.
                    if (!panel.enabled) {
                        container!!.visibility = View.GONE
                        return
                    }

                    container!!.visibility = View.VISIBLE
                    val url = panel.panelUrl
                    LogUtils.debug("player_client_paid_live", "load paid share ticket card $url")

                    //这里注意先set extraParams 再loadUrl
                    container?.setParams(
                        hashMapOf<String, String>().also { params ->
                            val pageFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
                            // A missing filter or a missing key gives an empty string, so all six
                            // keys are always sent, for example room_id = "" when no Room filter
                            // exists.
                            params["enter_method"] = pageFilter?.getParams()?.get("enter_method") ?: ""
                            params["enter_from_merge"] = pageFilter?.getParams()?.get("enter_from_merge") ?: ""
                            params["action_type"] = pageFilter?.getParams()?.get("action_type") ?: ""
                            val roomFilter = EventTracker.getInstance().getFilter(Room::class.java)
                            params["room_id"] = roomFilter?.getParams()?.get("room_id") ?: ""
                            params["anchor_id"] = roomFilter?.getParams()?.get("anchor_id") ?: ""
                            params["is_paidlive"] = roomFilter?.getParams()?.get("is_paidlive") ?: ""
                        }
                    )

                    container?.loadUrl(url) ?: LogUtils.debug("player_client_paid_live", "paid share ticket card url is empty")
                    // Sent only after the URL load is started, and only when the panel is enabled.
                    val dispatcher = layerContext.dataCenter?.hashCode()?.let { CastStateObserver.getDispatcher(it) }
                    dispatcher?.dispatch(
                        TorlaRexStateChangeEvent(
                            true,
                            false,
                            "PaidLiveShareTicketTetris Tetris Show"
                        )
                    )
                }
            }
        }
    }

    /**
     * The same name is used to register the subscriber and to match incoming events.
     */
    val closeEventName = "webcast_payroom_live_boost_ticket_close"
}
