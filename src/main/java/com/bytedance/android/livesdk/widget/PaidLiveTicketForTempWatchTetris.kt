/*
 * Shows or hides a hybrid ticket card while the viewer is temporarily watching a paid live room.
 * Data-center keys observed in onCreate flow through onChanged into updateTicketVisibility, which
 * decides whether the card may appear, loads its conversion URL the first time it is shown, and
 * dispatches a state-change event. A JS "ticket_grab_done" event with status 1 clears the
 * forced-show flag and hides the card. Touches that land inside the visible float layer rectangle
 * are consumed and passed to a gesture detector, whose single tap either loads the current user or
 * opens the buy-ticket or adjustable panel depending on the float layer mode.
 */
package com.bytedance.android.livesdk.widget

import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.AutoFallbackHybridComponentContainer
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.events.EventBus
import app.ui.util.DeviceUtils
import app.live.layer.LiveLayerContext
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ui2.ErrorNotifyTask
import app.live.ui2.PaidPingCallback
import app.live.room.InteractionViewModel
import app.live.events.RoomResult
import app.live.events.input.TouchEvent
import app.live.events.input.TouchUpObserver
import app.live.chatroom.proto.RectInfo
import app.live.ticketsale.PaidLiveUtils
import app.common.image.AdLogger
import app.common.image.ToolbarTracker
import app.user.model.GiftViewModelManager
import live.base.robust.JsonUtils
import app.chat.event.SubscriberJsEvent
import app.player.api.PlayerManager
import app.core.ServiceLocator
import app.logging.LogUtils
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.live.list.model.TorlaRexStateChangeEvent
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainHandler
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ProcessorItem
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ProcessorSource
import ui.layout.widget.ViewFactory
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper

class PaidLiveTicketForTempWatchTetris :
    LiveTetris<LiveLayerContext>(), Observer<KVData>, ProcessorSource {

    /**
     * When true, updateTicketVisibility ignores GONE requests and skips its VISIBLE checks. It is
     * set from "paid_live_force_show_temp_watch_card" and cleared only by a successful ticket
     * grab.
     */
    private var forceShowTempWatchCard = false
    /**
     * Local copy of "paid_live_player_float_layer_show", refreshed on every change. Its visible
     * flag, rect and mode drive hit-testing, the tap action and whether the card may be shown.
     */
    private var floatLayerState: RectInfo? = null
    private var ticketContainer: AutoFallbackHybridComponentContainer? = null
    /**
     * Set once the conversion URL has been handed to the container and reset in onCreate, so the
     * card loads at most once per creation.
     */
    private var paidConversionLoaded = false
    private val ticketGrabDoneEvent = "ticket_grab_done"
    /**
     * Toggled by RoomResult codes. While false, a single tap returns false and performs no login
     * or panel jump, but touches in the float layer are still consumed.
     */
    private var ticketTapEnabled = true

    private val touchListener = object : ProcessorItem<TouchEvent> {
        override fun handlerClass(): Class<out ChainHandler<TouchEvent>> = TouchUpObserver::class.java

        override fun process(param: TouchEvent): Boolean {
            // check whether we consumed the click event on the float layer
            return if (isTouchInFloatLayer(param.view, param.event)) {
                // Every touch inside the float layer is fed to the detector and reported as
                // consumed, so a down or move event there returns true as well. Only a completed
                // single tap triggers an action.
                gestureDetector.onTouchEvent(param.event)
                true
            } else {
                // Touches outside the rectangle, or any touch while no float layer state is
                // cached, are left for other handlers.
                false
            }
        }
    }

    /**
     * The touch listener is the only processor exposed, and its handlerClass binds it to the
     * TouchUpObserver handler.
     */
    override fun getProcessors(): Set<ProcessorItem<*>> {
        return setOf(touchListener)
    }

    /**
     * Built lazily on the first touch inside the float layer, so layerContext.context must be
     * available by then.
     */
    private val gestureDetector by lazy {
        GestureDetector(
            layerContext.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!ticketTapEnabled) {
                        return false
                    }
                    val service = ServiceLocator.getService(IUserService::class.java)
                    // The login path runs only when isLogin is exactly false. If the service or
                    // the user is null, the comparison fails and the tap falls through to the
                    // panel jump.
                    if (service?.user()?.isLogin == false) {
                        ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
                            layerContext.context,
                            GiftViewModelManager.newBuilder().build()
                        ).subscribe()
                    } else {
                        // Mode 1 opens the buy-ticket panel and mode 2 opens the adjustable panel.
                        // Any other mode, or no cached state, does nothing, yet the tap is still
                        // reported as handled.
                        val floatLayerMode = floatLayerState?.mode
                        if (floatLayerMode == 1) {
                            jumpToBuyTicketPanel()
                        } else if (floatLayerMode == 2) {
                            jumpToAdjustablePanel()
                        }
                    }
                    return true
                }
            }
        )
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "pay_perform_is_temp_watching" -> {
                // A missing value counts as not temp watching, so the card is asked to hide.
                val isTempWatching = kvData.getData(false) ?: false
                updateTicketVisibility(if (isTempWatching) View.VISIBLE else View.GONE)
            }
            "pay_perform_temp_watch_remain_seconds" -> {
                // Each countdown tick rechecks the temp-watching flag in the data center. A tick
                // that arrives after temp watching ended hides the card instead of forwarding the
                // seconds.
                val isTempWatching =
                    layerContext.dataCenter?.get("pay_perform_is_temp_watching", false) ?: false
                if (isTempWatching) {
                    notifyRemainSecond(kvData.getData(0L) ?: 0L)
                    updateTicketVisibility(View.VISIBLE)
                } else {
                    updateTicketVisibility(View.GONE)
                }
            }
            "paid_live_player_float_layer_show" -> {
                // The value is only cached here and visibility is not recomputed, so a float layer
                // that appears in mode 1 does not hide a card that is already shown.
                floatLayerState = layerContext.dataCenter
                    ?.get("paid_live_player_float_layer_show", RectInfo())
            }
            "paid_live_force_show_temp_watch_card" -> {
                forceShowTempWatchCard = kvData.getData(false) ?: false
                // Turning the flag off does not hide the card. It only lets later GONE requests
                // take effect again.
                if (forceShowTempWatchCard) {
                    updateTicketVisibility(View.VISIBLE)
                }
            }
        }
    }

    private fun isTouchInFloatLayer(view: View, motionEvent: MotionEvent): Boolean {
        // Comparing the rect with rawX/rawY means the rect must be in screen coordinates, not
        // view-local ones.
        val floatLayerState = floatLayerState ?: return false
        return floatLayerState.visible && floatLayerState.rect?.contains(
            motionEvent.rawX.toInt(),
            motionEvent.rawY.toInt()
        ) ?: false
    }

    override fun onCreateView(inflater: ViewFactory): View {
        // The container reference is captured here and used by every visibility, load and JS-event
        // call. Each of those is skipped while it is null.
        val view = inflater.inflateView(R.layout.garvinia_widget_paid_live_ticket_for_temp_watch)
        ticketContainer =
            view.findViewById(R.id.mPayPerformTicketForTempWatchContainer)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the hybrid container after the base teardown has run.
        ticketContainer?.release()
    }

    override fun onCreate() {
        layerContext.dataCenter?.observe("pay_perform_is_temp_watching", this)
        layerContext.dataCenter?.observe("pay_perform_temp_watch_remain_seconds", this)
        layerContext.dataCenter?.observe("paid_live_player_float_layer_show", this)
        layerContext.dataCenter?.observe("paid_live_force_show_temp_watch_card", this)

        // Reads the current value directly, so hit-testing and visibility checks have a state
        // before any change is delivered.
        floatLayerState = layerContext.dataCenter
            ?.get("paid_live_player_float_layer_show", RectInfo())

        // Starts hidden. forceShowTempWatchCard is false at this point, so the GONE request is not
        // ignored.
        updateTicketVisibility(View.GONE)

        // The bottom margin is replaced with the banner padding dimension only when the
        // follow-move-down style is off. Otherwise the layout's own margin stays.
        if (!DeviceUtils.isFollowMoveDownStyle()) {
            val container = ticketContainer
                ?.findViewById<View>(R.id.mPayPerformTicketForTempWatchContainer)
            val params = container?.getLayoutParams() as FrameLayout.LayoutParams
            params.bottomMargin =
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom)
            container?.setLayoutParams(params)
        }

        // Allows the conversion card to load again for this new creation.
        paidConversionLoaded = false
        EventBus.getInstance().observeMain(RoomResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(object : Consumer<RoomResult> {
                override fun accept(roomResult: RoomResult) {
                    // code 30 disables taps on the ticket card, code 31 enables them again
                    when (roomResult.code) {
                        30 -> {
                            ticketTapEnabled = false
                        }
                        31 -> {
                            ticketTapEnabled = true
                        }
                    }
                }
            })

        ServiceLocator.getService(IBrowserService::class.java)
            .registerJsEventSubscriber(ticketGrabDoneEvent)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(object : Consumer<SubscriberJsEvent> {
                override fun accept(jsEvent: SubscriberJsEvent) {
                    LogUtils.debug(
                        "player_client_paid_live",
                        "receive ${jsEvent.eventName} event!"
                    )
                    if (jsEvent.eventName == ticketGrabDoneEvent) {
                        // Any status that is not an Int, including a missing key, takes the null
                        // branch and is only logged.
                        val status = jsEvent.params?.get("status") as? Int
                        if (status == null) {
                            LogUtils.debug("player_client_paid_live", "$ticketGrabDoneEvent with null status")
                        } else {
                            // Every non-null status is published to the data center, but only
                            // status 1 hides the card here.
                            layerContext.dataCenter?.put("paid_live_grab_ticket_status", status)
                            if (status == 1) {
                                LogUtils.debug("player_client_paid_live", "grab success, gone temp watch card!")
                                // Clearing the flag before the update is required. With the flag
                                // still true, the GONE request would be ignored.
                                forceShowTempWatchCard = false
                                updateTicketVisibility(View.GONE)
                            }
                        }
                    }
                }
            })
    }

    private fun notifyRemainSecond(remainSecond: Long) {
        // The payload is serialized as JSON, for example {"remain_second":30} for 30 seconds left.
        val data = mapOf("remain_second" to remainSecond)
        try {
            ticketContainer
                ?.hybridComponent
                ?.sendJsEvent("onTrialLiveCountDown", JsonUtils.getGson().toJson(data).toString())
        } catch (e: Exception) {
            // Bridge failures are logged and swallowed so the observer callback that triggered the
            // countdown keeps working.
            LogUtils.error(
                "player_client_paid_live",
                "notify remain second error ! " + e.message
            )
        }
    }

    private fun updateTicketVisibility(visibility: Int) {
        val container = ticketContainer ?: return

        // Without forcing, hiding always proceeds. Showing is blocked when the float layer is
        // visible in mode 1 or when PaidLiveUtils says no remind should be shown.
        if (!forceShowTempWatchCard) {
            if (visibility == View.VISIBLE) {
                floatLayerState?.let {
                    if (it.visible && it.mode == 1) {
                        return
                    }
                }

                if (!PaidLiveUtils.shouldShowTempWatchRemind(layerContext.dataCenter)) {
                    return
                }
            }
        } else if (visibility == View.GONE) {
            // While forced, GONE requests are dropped and VISIBLE requests skip both checks above.
            return
        }

        // The log, the card load and the dispatched event happen only on an actual change.
        // Repeated countdown ticks with VISIBLE therefore do nothing after the first.
        if (container.getVisibility() != visibility) {
            LogUtils.debug(
                "player_client_paid_live",
                "update temp watch ticket component visible to $visibility"
            )
            container.setVisibility(visibility)

            if (visibility == View.VISIBLE) {
                // Becoming visible is what triggers the one-time conversion card load.
                loadPaidConversionCard()
            }

            // The dispatcher is looked up by the data center's hash code. The same event is sent
            // on both hide and show transitions.
            layerContext.dataCenter?.hashCode()?.let { CastStateObserver.getDispatcher(it) }?.let {
                it.dispatch(TorlaRexStateChangeEvent(
                    true,
                    false,
                    "CMD_PAY_PERFORM_TEMP_WATCH_TICKET Tetris"
                ))
            }
        }
    }

    private fun loadPaidConversionCard() {
        if (paidConversionLoaded) {
            return
        }

        val session = PaidLiveUtils.getTicketSession(layerContext.dataCenter)
        // A null session or null jump URL leaves paidConversionLoaded false, so a later transition
        // to visible tries again.
        session?.paidConversionJumpUrl?.let {
            paidConversionLoaded = true
            LogUtils.debug("player_client_paid_live", "load paid conversion card ${it}")
            val params = HashMap<String, String>()

            val pageFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
            // Each tracking value falls back to an empty string when the filter, its params or the
            // key is missing, so every key is always present on this path.
            params["enter_method"] = pageFilter?.getParams()?.get("enter_method") as String? ?: ""
            params["enter_from_merge"] = pageFilter?.getParams()?.get("enter_from_merge") as String? ?: ""
            params["action_type"] = pageFilter?.getParams()?.get("action_type") as String? ?: ""

            val roomFilter = EventTracker.getInstance().getFilter(Room::class.java)
            params["room_id"] = roomFilter?.getParams()?.get("room_id") as String? ?: ""
            params["anchor_id"] = roomFilter?.getParams()?.get("anchor_id") as String? ?: ""
            // The from_content_id and from_author_id values repeat the room and anchor ids from
            // the same Room filter.
            params["from_content_id"] = roomFilter?.getParams()?.get("room_id") as String? ?: ""
            params["from_author_id"] = roomFilter?.getParams()?.get("anchor_id") as String? ?: ""
            params["from_content_type"] = "live"

            val isTempWatching =
                layerContext.dataCenter?.get("pay_perform_is_temp_watching", false) ?: false
            // "0" while still temp watching, "1" once the trial has ended.
            params["is_finished"] = if (isTempWatching) "0" else "1"

            val viewModel = LiveRoomViewModel.getOrCreate(layerContext.dataCenter)
            val cleanMode = viewModel?.isCleanMode2
            // "1" only when the clean-mode value is true, otherwise "0".
            params["if_clear_mode"] = if (cleanMode != null && cleanMode.value as Boolean) "1" else "0"

            ticketContainer?.setParams(params)
            ticketContainer?.loadUrl(it) ?: run {
                LogUtils.debug("player_client_paid_live", "paid conversion card url is empty")
            }
        } ?: run {
            LogUtils.debug("player_client_paid_live", "paid conversion card url is empty")
        }
    }

    /**
     * Logs the click first, so it is recorded even when no paid-live business component exists or
     * the room id is missing.
     */
    private fun jumpToAdjustablePanel() {
        EventTracker.getInstance()
            .sendLog("livesdk_paidive_check_remind_click", HashMap<String, String>(), Room::class.java, EventParams::class.java)
        PlayerManager.getCurrentClient()?.businessManager()
            ?.getComponent(IPaidLiveBusiness::class.java)?.also {
                val roomId =
                    (LiveRoomViewModel.getOrCreate(layerContext.dataCenter)?.getCurrentRoom()?.value as Room?)?.id
                if (roomId == null) {
                    LogUtils.debug("player_client_paid_live", "delivery failed! null roomId")
                    // This return leaves jumpToAdjustablePanel entirely, not just the also block,
                    // so no ping is sent.
                    return
                }
                it.pingPaidLive(6, roomId.toString(), PaidPingCallback(it), ErrorNotifyTask)
            }
    }

    private fun jumpToBuyTicketPanel() {
        val session = PaidLiveUtils.getTicketSession(layerContext.dataCenter)
        // Both a missing session and a missing V2 panel URL abort before any logging of the click
        // event.
        if (session == null || session.ticketPanelJumpUrlV2 == null) {
            LogUtils.debug("player_client_paid_live", "buy ticket panel url is empty")
            return
        }

        val params: HashMap<String, String> = getParams()

        // The panel URL wraps a second URL in its "url" query parameter. Tracking params are added
        // to that inner URL, not to the panel URL itself.
        var schema = Uri.parse(session.ticketPanelJumpUrlV2).getQueryParameter("url")
        if (!schema.isNullOrEmpty()) {
            schema = Uri.parse(schema)
                .buildUpon()
                .apply {
                    val existingParams = Uri.parse(schema).queryParameterNames
                    for (p in params.keys) {
                        if (!existingParams.contains(p)) {
                            appendQueryParameter(p, params[p])
                        }
                    }
                }.build().toString()
        }

        var panelUri = Uri.parse(session.ticketPanelJumpUrlV2)
        // This branch runs whenever "url" is present, including when it is empty, in which case an
        // empty url is re-added.
        if (schema != null) {
            panelUri = panelUri
                .buildUpon()
                .clearQuery()
                .apply {
                    // The panel URL's own parameters are copied back except "url". Each name keeps
                    // only its first value, because getQueryParameter returns the first
                    // occurrence.
                    val existingParams = panelUri.queryParameterNames
                    for (p in existingParams) {
                        if (p != "url") {
                            appendQueryParameter(p, panelUri.getQueryParameter(p))
                        }
                    }
                    appendQueryParameter("url", schema)
                }.build()
        }
        params["auto_grab"] =
            if (layerContext.dataCenter
                    ?.get("paid_live_temp_watch_button_auto_grab", false) ?: false
            ) "1" else "0"

        // The string built from panelUri is the only URL handed to the host. When "url" was
        // absent, the unchanged V2 panel URL is opened.
        val jumpUrl = panelUri.toString()
        LogUtils.debug("player_client_paid_live", "jump to buy ticket panel $jumpUrl")
        ServiceLocator.getService(IHostAction::class.java)?.handleSchema(
            layerContext.context,
            jumpUrl,
            Bundle()
        )

        // report click buy ticket button
        EventTracker.getInstance()
            .sendLog(
                "livesdk_paidlive_buyticket_module_click",
                hashMapOf(
                    "ticket_id" to PaidLiveUtils.getCenterTicketId(layerContext.dataCenter).toString(),
                    "buyticket_module_form" to "paidlive_live_tryend_card",
                    "if_clear_mode" to ToolbarTracker.modeFlag
                ),
                Room::class.java,
                EventParams::class.java
            )
    }

    private fun getParams(): HashMap<String, String> {
        val params = HashMap<String, String>()

        // Unlike the conversion-card path, keys are added only when the corresponding filter
        // exists. When it is absent they are missing entirely, so nothing for them is appended to
        // the inner URL.
        EventTracker.getInstance().getFilter(EventParams::class.java)?.also {
            params["enter_method"] = it.getParams()["enter_method"] as String? ?: ""
            params["enter_from_merge"] = it.getParams()["enter_from_merge"] as String? ?: ""
            params["action_type"] = it.getParams()["action_type"] as String? ?: ""
            // These entrance values are fixed strings identifying the try-end card, the same value
            // the click log reports as buyticket_module_form.
            params["entrance_form"] = "paidlive_live_tryend_card"
            params["ticket_entrance"] = "paidlive_live_tryend_card"
            params["is_other_channel"] = PaidLiveUtils.getOtherChannel()
        }
        EventTracker.getInstance().getFilter(Room::class.java)?.also {
            params["room_id"] = it.getParams()["room_id"] as String? ?: ""
            params["anchor_id"] = it.getParams()["anchor_id"] as String? ?: ""
            params["from_content_id"] = it.getParams()["room_id"] as String? ?: ""
            params["from_author_id"] = it.getParams()["anchor_id"] as String? ?: ""
            params["from_content_type"] = "live"
        }

        // The returned map is mutable. jumpToBuyTicketPanel writes "auto_grab" into it after the
        // URLs have been built.
        return params
    }
}
