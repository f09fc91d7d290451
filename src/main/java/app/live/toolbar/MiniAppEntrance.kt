/*
 * Runs the mini app button and its floating card in a live room toolbar, for both the anchor and
 * the audience. onLoad reads the room and the anchor flag from the DataCenter and subscribes to
 * DataCenter keys and to stamp messages (plus banner and H5 messages for the audience). It then
 * either schedules the anchor's upload of the selected mini app or has the audience fetch stamp
 * info for the room. Stamp messages refresh miniAppInfo and, for the audience, call
 * requestEntrance, whose server answer decides the button visibility through setEntranceVisibility
 * and whether showCard or hideCard runs. onUnload undoes the listeners, the pending handler
 * message and the Rx subscriptions, so each onLoad needs a matching onUnload.
 */
package app.live.toolbar

import app.live.broadcast.toolbar.ToolbarManager3
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.livead.ILiveMiniAppApi
import com.bytedance.android.livesdk.message.model.StampMessage
import com.bytedance.android.livesdk.message.model.StampMessageInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.events.EventBus
import app.live.room.LiveRoomViewModel
import app.live.interaction.MiniAppNotifyDialog
import app.live.events.ToggleState
import live.sdk.core.app.chatroom.event.MiniAppStatusChangedEvent
import live.sdk.core.app.chatroom.log.ClearModeHelper
import live.android.sdk.impl.room.util.EnterRoomParams
import app.live.room.util.MiniAppParamsBuilder
import app.live.broadcast.toolbar.ToolbarPermissions
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.commerce.ECCommerceRoomUtils
import live.sdk.core.app.common.callback.ChangeCallback
import live.sdk.core.app.guide.EntranceGuideHelper
import app.live.entrance.EntranceConfig
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.ui.util.ActivityTransmission
import app.network.api.NetworkManager
import app.core.ServiceManager
import app.common.util.ToastUtils
import app.common.util.rx.RxUtils
import app.common.util.rx.RxTransformers
import app.live.hostapi.log.ILiveAdLogService
import message.type.MessageType
import app.live.model3.LiveMode
import app.live.sdk.AppContextHolder
import app.live.room.model.StampItem

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * One instance serves as toolbar listener (onLoad, onUnload, onClick), message listener
 * (onMessage) and DataCenter observer (onChanged), so the same object is registered with the
 * message manager and the DataCenter and must be removed from both in onUnload.
 */
class MiniAppEntrance(private val context: Context) : ToolbarManager3.ToolbarListener, OnMessageListener, Observer<KVData?> {

    /**
     * Null until onLoad assigns it, so isAnchor returns false and the log and ad helpers get null
     * before then.
     */
    internal var dataCenter: DataCenter? = null
    /**
     * Captured once in onLoad from "data_room"; later changes to that key are not seen here, while
     * the handler reads the key again when it fires.
     */
    private var room: Room? = null
    internal var view: View? = null
    internal var animationLayer: View? = null
    private var messageManager: IMessageManager? = null
    /**
     * Picks the more toolbar over the main toolbar in getToolbarManager; when true, the anchor
     * skips the upload, the preload and the stamp removal, and onClick does not open the mini app.
     */
    private var folded: Boolean = false
    /**
     * Message id for the delayed upload; only this class sends and matches it.
     */
    private val updateStatusWhat = 100012
    /**
     * Starts as an empty StampItem, so requestEntrance and showCard can run before any stamp
     * message arrives; an empty stamp list for the audience sets it to null, after which showCard
     * returns before building a card and openMiniApp passes an empty url.
     */
    internal var miniAppInfo: StampItem? = StampItem()
    /**
     * Built lazily by the first showCard that gets a card from the host, then reused by later
     * calls; onUnload hides it and drops the reference.
     */
    internal var miniAppCard: View? = null
    /**
     * Stamp ids already reported with "mp_show", so each id is logged at most once for the life of
     * this instance, however often the button is shown again.
     */
    private val shownStampIds = ArrayList<String>()
    // uploads the selected mini app of the current room
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper 3000 ms after onLoad for an unfolded anchor; any missing step
        // (no message match, no DataCenter, no room, no host service) ends it without doing
        // anything.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg != null && msg.what == updateStatusWhat) {
                val dataCenter = this@MiniAppEntrance.dataCenter
                if (dataCenter != null) {
                    val room = dataCenter.get<Room?>("data_room", null)
                    if (room != null) {
                        val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
                        if (iHostMiniApp != null) {
                            iHostMiniApp.startUploadSelectedMiniAppInfo(room.id)
                        }
                    }
                }
            }
        }
    }
    /**
     * Holds every Rx subscription made here; onUnload calls clear, which disposes them all but
     * keeps the container usable for a later onLoad.
     */
    private var disposables = CompositeDisposable()
    /**
     * -1 means setEntranceVisibility has not run with the game-replaces-ecommerce setting on;
     * otherwise it holds the visibility that was asked for, before any rewrite to GONE, so
     * onChanged can ask for VISIBLE again.
     */
    private var lastVisibilityState = -1


    /**
     * The button is hidden first so it only appears after a later visibility decision; dataCenter
     * must be stored before isAnchor is called below, or every viewer would take the audience
     * branch.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.view = view
        getToolbarManager().hide(ToolbarButton.MINI_APP.extended())
        this.room = dataCenter.get<Room?>("data_room", null)
        this.dataCenter = dataCenter
        dataCenter.observe("data_live_mini_app_commerce_status", this, true)
        dataCenter.observe("cmd_commerce_ad_show", this)
        if (LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE.value) {
            // Moves the card's bottom margin to 128 dp while KTV is open and 100 dp otherwise, the
            // same values showCard uses for a new card; the subscription goes into disposables so
            // onUnload ends it.
            LiveRoomViewModel.getOrCreate()?.isKtvOpen?.asObservable()?.subscribe { isShow ->
                // -3 keeps the left, top and right margins as they are
                UIUtils.updateLayoutMargin(
                    miniAppCard, -3, -3,
                    -3,
                    UIUtils.dip2Px(context, if (isShow) 128f else 100f).toInt()
                )
            }?.let {
                RxUtils.addTo(it, disposables)
            }
        }
        if (isAnchor()) {
            if (!folded) {
                // Removing first keeps at most one upload pending even if onLoad runs twice
                // without onUnload in between.
                handler.removeMessages(updateStatusWhat)
                handler.sendEmptyMessageDelayed(updateStatusWhat, 3000)
                // A missing status falls back to a default ToolbarPermissions, and the preload
                // runs only when its miniAppPermission is set.
                val status = dataCenter.get<ToolbarPermissions>("data_live_mini_app_commerce_status")
                    ?: ToolbarPermissions()
                if (status.miniAppPermission) {
                    val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
                    iHostMiniApp?.preloadMiniApp("", "", 4)
                }
            }
        } else {
            // The audience fetches stamp info only when the room has at least one mini app stamp
            // and no commerce ad is showing; with no host domain the url is just
            // "/webcast/stamp/info/".
            val roomStamps = room?.roomStamps
            if (roomStamps != null) {
                // stamp type 4 is the mini app stamp
                val miniSelectedAppList = roomStamps.filter { info -> info.stampType == 4 }
                if (miniSelectedAppList.isNotEmpty()
                    && this.dataCenter?.get("cmd_commerce_ad_show", false) != true
                ) {
                    room?.let {
                        val url = StringBuilder().apply {
                            append(AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: "")
                            append("/webcast/stamp/info/")
                        }.toString()

                        // Only responses that pass NonEmptyResponseFilter reach
                        // MiniAppPreloadConsumer, which gets both the room and this entrance;
                        // failures go to ErrorLogConsumer rather than to an unhandled Rx error.
                        val disposable: Disposable? = NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java)
                            .getStampInfo(url, it.id.toString())?.filter(NonEmptyResponseFilter)
                            ?.compose(RxTransformers.applySchedulers())?.subscribe(MiniAppPreloadConsumer(it, this), ErrorLogConsumer)

                        disposable?.let { added ->
                            RxUtils.addTo(added, disposables)
                        }
                    }
                }
            }
        }
        // Searched from the window's root view, not from the toolbar view.
        animationLayer = this.view?.rootView?.findViewById(R.id.animation_layer)
        messageManager = dataCenter.get<IMessageManager?>("data_message_manager", null)
        // Every viewer gets stamp messages, but only the audience also gets banner and H5
        // messages; onMessage acts on StampMessage alone, so the other types reach it and do
        // nothing.
        messageManager?.addMessageListener(MessageType.STAMP_MESSAGE.intType, this)
        if (!isAnchor()) {
            messageManager?.addMessageListener(
                MessageType.IN_ROOM_BANNER_MESSAGE.intType,
                this
            )
            messageManager?.addMessageListener(MessageType.D_H5_MESSAGE.intType, this)
        }

        if (EntranceGuideHelper.needShow(room, 6)) {
            EntranceGuideHelper.show(6, room, this.view?.findViewById<View>(R.id.icon))
        }

        // This reads the flag straight from the DataCenter, like isAnchor; with the setting on,
        // the audience also observes the game key and puts a MINI_APP_MORE entry in the more
        // toolbar.
        if (this.dataCenter?.get("data_is_anchor", false) != true) {
            if (LiveSettingKeys.LIVE_GAME_FLOATING_REPLACE_ECOMMERCE_ENABLE.value) {
                this.dataCenter?.observe("data_audience_interact_game", this)
                ToolbarManager2.moreToolbar().register(ToolbarButton.MINI_APP_MORE, MiniAppMoreBehavior(this))
            }
        }
    }

    /**
     * status is the stamp status from the triggering message. The request sends room id 0 when
     * there is no room and an empty stamp id when there is no info. If the entrance is disabled or
     * the call fails, the button and card are hidden. Otherwise the button is shown, the current
     * mini app preloaded, and the card shown only for statusDone; for statusPending the button
     * stays visible but the card is hidden.
     */
    fun requestEntrance(status: Int) {
        val disposable: Disposable? = NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java)
            .getEntranceVisiable(room?.id ?: 0L, miniAppInfo?.stampId ?: "")
            .compose(RxTransformers.applySchedulers()).subscribe({ response ->

                if ((response.data as EntranceConfig).disableEntrance) {
                    // 8 is the value of View.GONE.
                    setEntranceVisibility(8)
                    hideCard()
                } else {
                    setEntranceVisibility(View.VISIBLE)
                    AppContextHolder.sdkContext.hostLiveAd()?.preloadMiniApp(miniAppInfo?.openUrl ?: "", miniAppInfo?.stampId ?: "", miniAppInfo?.stampType ?: 4)

                    if (status == StampItem.stampStatus.statusDone) {
                        showCard()
                    } else {
                        hideCard()
                    }
                }
            }, {
                setEntranceVisibility(8)
                hideCard()
            })

        // Kept in disposables so onUnload cancels a request that has not answered yet.
        disposable?.let {
            RxUtils.addTo(it, disposables)
        }
    }

    /**
     * Nothing happens, for anchor or audience, when the context is not a FragmentActivity, because
     * the chooser panel needs its supportFragmentManager and the audience path shares this check.
     */
    fun openMiniApp() {
        if (context !is FragmentActivity) return

        if (isAnchor()) {
            val args = Bundle()
            args.putString("anchor_id", room?.ownerUserId?.toString() ?: "")
            val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
            if (iHostMiniApp != null) {
                val fragmentManager: FragmentManager = context.supportFragmentManager
                // The callback stores whether the anchor ended with a chosen item (hasMinApp is
                // false when info is null) back under the commerce status key, then posts
                // MiniAppStatusChangedEvent so listeners read the updated value.
                iHostMiniApp.openMiniAppChoosePanel(
                    fragmentManager, true, room?.id
                        ?: 0L, args, ChangeCallback<StampItem> { info ->
                        val commerceStatus: ToolbarPermissions =
                            dataCenter?.get<ToolbarPermissions>("data_live_mini_app_commerce_status")
                                ?: ToolbarPermissions()
                        commerceStatus.hasMinApp = info != null
                        dataCenter?.put("data_live_mini_app_commerce_status", commerceStatus)
                        EventBus.getInstance().post(MiniAppStatusChangedEvent())
                    }
                )
            }
            val logCreateClick = hashMapOf<String, String>()
            if (room != null) {
                logCreateClick["anchor_id"] = room!!.ownerUserId.toString()
            }
            room?.idStr?.let {
                logCreateClick["room_id"] = it
            }
            logCreateClick["_param_live_platform"] = "live"
            // A room id above 0 counts as live; no room or id 0 logs "live_before".
            logCreateClick["live_status_type"] = if ((room?.id ?: 0L) > 0L) "live_on" else "live_before"

            EventTracker.getInstance().sendLog("livesdk_mp_anchor_click", logCreateClick)
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_mini_app_open_tip)
            // In audio mode the params start empty instead of coming from MiniAppParamsBuilder;
            // the fixed keys below are added either way, and null EnterRoomParams values are left
            // out.
            val hashMap: HashMap<String, String> = if (isAudioMode(dataCenter)) HashMap()
            else
                MiniAppParamsBuilder.buildParams(room)
            val requestId: String? = room?.requestId
            val enterFrom = EnterRoomParams.getEnterFromMerge()
            val enterMethod = EnterRoomParams.getEnterMethod()
            val actionType = EnterRoomParams.getActionType()


            hashMap["launch_from"] = "live"
            hashMap["location"] = "in_live_link"
            hashMap["scene"] = "023010"
            room?.idStr?.let {
                hashMap["live_room_id"] = it
            }
            if (requestId != null) {
                hashMap["request_id"] = requestId
            }
            if (enterFrom != null) {
                hashMap["enter_from_merge"] = enterFrom
            }
            if (enterMethod != null) {
                hashMap["enter_method"] = enterMethod
            }
            if (actionType != null) {
                hashMap["action_type"] = actionType
            }

            // Only rooms reached from an ad source, with an author, log "applet_click"; the ad
            // extra comes from whichever of the two sources matched, and the + builds a new map
            // that also holds tag=live_ad.
            if (ActivityTransmission.isAdSource(dataCenter) || ActivityTransmission.isOtherAdSource(dataCenter)) {
                room?.let {
                    if (it.author() != null) {
                        var jsonObject = JSONObject()
                        jsonObject.put("anchor_id", it.author()?.id.toString())
                        jsonObject.put("room_id", it.id.toString())
                        val adParamJsonObject = if (ActivityTransmission.isAdSource(dataCenter)) ActivityTransmission.getAdExtra(dataCenter) else ActivityTransmission.getOtherAdExtra(dataCenter)
                        val commerceParams = EventParams.create().put("refer", "link").putJson(jsonObject).putAll(adParamJsonObject).toMap()
                        ServiceManager.getService(ILiveAdLogService::class.java)!!.logEvent("applet_click", commerceParams + ("tag" to "live_ad"))
                    }
                }
            }

            // The existing bdp_log query value is parsed as JSON and the live fields are merged
            // into it; the result goes back into miniAppInfo, so the url passed to openMiniApp
            // below already carries it.
            miniAppInfo?.openUrl?.let {
                val urlParts = Uri.parse(it)
                val bdpLog = urlParts.getQueryParameter("bdp_log")
                val jsonObject = if (bdpLog != null) JSONObject(bdpLog) else JSONObject()

                jsonObject.put("anchor_id", room?.ownerUserId?.toString() ?: "")
                jsonObject.put("entrance_form", "live")
                jsonObject.put("enter_position", "live_link")
                // org.json drops a key when put is given null, so a missing enter method or action
                // type leaves that field out of bdp_log.
                jsonObject.put("live_enter_method", enterMethod)
                jsonObject.put("live_action_type", actionType)
                jsonObject.put("is_ad_channel", ActivityTransmission.getAdChannelFlag(dataCenter))
                miniAppInfo?.let { info ->
                    info.setOpenUrl(urlParts.buildUpon()
                        .appendQueryParameter("bdp_log", jsonObject.toString().replace("\\/", "/"))
                        .build().toString())
                }
            }

            val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
            iHostMiniApp?.openMiniApp(context, miniAppInfo?.openUrl ?: "", true, hashMap)

            // The "mp_click" params set "position" twice; the later put wins, so the logged value
            // is "live". mp_id is the first room stamp's id, whatever its type.
            var params = HashMap<String, String?>()

            if (room != null) {
                params["anchor_id"] = room!!.ownerUserId.toString()
            }
            room?.idStr?.let {
                params["room_id"] = it
            }
            params["position"] = "live_list_card"
            if (room?.roomStamps != null && room?.roomStamps?.isEmpty() == false) {
                params["mp_id"] = room?.roomStamps?.get(0)?.stampId ?: ""
            }


            params["launch_from"] = "live"
            params["location"] = "in_live_link"
            params["position"] = "live"
            params["_param_for_special"] = "micro_app"
            params["scene"] = "023010"
            // The click variant of the clear-mode flag is logged here, while setEntranceVisibility
            // logs the show variant.
            params["if_clear_mode"] = ClearModeHelper.clickClearMode()


            params["entrance_form"] = "live"
            params["enter_position"] = "live_link"
            params["live_enter_method"] = enterMethod
            params["live_action_type"] = actionType

            params["is_ad_channel"] = ActivityTransmission.getAdChannelFlag(dataCenter)

            if (requestId != null) {
                params["request_id"] = requestId
            }
            if (enterFrom != null) {
                params["enter_from_merge"] = enterFrom
            }
            if (enterMethod != null) {
                params["enter_method"] = enterMethod
            }
            if (actionType != null) {
                params["action_type"] = actionType
            }
            EventTracker.getInstance().sendLog("mp_click", params)
        }
    }

    /**
     * Every show and hide of the button goes through this, so the folded state decides which
     * toolbar the button lives in.
     */
    fun getToolbarManager(): ToolbarManager {
        return if (folded) ToolbarManager2.moreToolbar() else ToolbarManager2.getInstance()
    }

    /**
     * hideCard runs before miniAppCard is nulled, so a visible card still resets the bottom-right
     * state and notifies the bubble manager; an unfolded anchor also has its stamp removed when
     * leaving.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        messageManager?.removeMessageListener(this)
        messageManager = null
        handler.removeMessages(updateStatusWhat)
        dataCenter.removeObserver(this)
        hideCard()
        miniAppCard = null

        if (isAnchor() && !folded) {
            val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
            iHostMiniApp?.removeStampOnBroadcastFinishedOrCancel()
        }

        disposables.clear()
    }

    /**
     * With the game-replaces-ecommerce setting on, a VISIBLE request moves the entrance into the
     * more panel when canReplaceEcommerce holds. Example: VISIBLE with replacement possible puts
     * DATA_AUDIENCE_MINI_APP_MORE_SHOW=true, hides the toolbar button and stores
     * data_live_mini_app_show=false. Any other request clears the more-panel key.
     * lastVisibilityState keeps the original request.
     */
    fun setEntranceVisibility(status: Int) {
        var visibility = status
        if (LiveSettingKeys.LIVE_GAME_FLOATING_REPLACE_ECOMMERCE_ENABLE.value == true) {
            lastVisibilityState = visibility
            if (visibility == View.VISIBLE) {
                if (ECCommerceRoomUtils.canReplaceEcommerce(dataCenter)) {
                    dataCenter?.put("DATA_AUDIENCE_MINI_APP_MORE_SHOW", visibility == View.VISIBLE)
                    visibility = View.GONE
                } else {
                    dataCenter?.put("DATA_AUDIENCE_MINI_APP_MORE_SHOW", false)
                }
            } else {
                dataCenter?.put("DATA_AUDIENCE_MINI_APP_MORE_SHOW", false)
            }
        }
        if (visibility == View.VISIBLE) {
            getToolbarManager().show(ToolbarButton.MINI_APP.extended())

            // mp_id is the first room stamp's id; an empty id logs nothing, and an id already in
            // shownStampIds is not logged again.
            val mpId = room?.roomStamps?.firstOrNull()?.stampId ?: ""
            if (mpId.isNotEmpty() && !shownStampIds.contains(mpId)) {
                shownStampIds.add(mpId)
                val requestId = room?.requestId
                val enterFrom = EnterRoomParams.getEnterFromMerge()
                val enterMethod = EnterRoomParams.getEnterMethod()
                val actionType = EnterRoomParams.getActionType()

                var params = HashMap<String, String?>()
                if (room != null) {
                    params.put("anchor_id", room!!.ownerUserId.toString())
                }
                room?.idStr?.let {
                    params.put("room_id", it)
                }
                params.put("position", "live_list_card")
                if (room?.roomStamps != null && room?.roomStamps?.isEmpty() == false) {
                    params.put("mp_id", room?.roomStamps?.get(0)?.stampId ?: "")
                }
                params.put("launch_from", "live")
                params.put("location", "in_live_link")
                // This later put replaces "live_list_card", so "position" is logged as "live".
                params.put("position", "live")
                params.put("_param_for_special", "micro_app")
                params.put("scene", "023010")
                params.put("if_clear_mode", ClearModeHelper.showClearMode())
                params.put("entrance_form", "live")
                params.put("enter_position", "live_link")
                params.put("live_enter_method", enterMethod)
                params.put("live_action_type", actionType)
                params.put("is_ad_channel", ActivityTransmission.getAdChannelFlag(dataCenter))

                if (requestId != null) {
                    params.put("request_id", requestId)
                }
                if (enterFrom != null) {
                    params.put("enter_from_merge", enterFrom)
                }
                if (enterMethod != null) {
                    params.put("enter_method", enterMethod)
                }
                if (actionType != null) {
                    params.put("action_type", actionType)
                }
                EventTracker.getInstance().sendLog("mp_show", params)
            }

        } else {
            getToolbarManager().hide(ToolbarButton.MINI_APP.extended())
        }
        // Stores the final visibility, after any move to the more panel, not the requested one.
        dataCenter?.put("data_live_mini_app_show", visibility == View.VISIBLE)
    }

    /**
     * Null data is ignored; keys other than the three below are also ignored.
     */
    override fun onChanged(objectKVData: KVData?) {
        val obj = objectKVData
        if (obj != null) {
            val key = obj.key
            var status: ToolbarPermissions? = null
            when (key) {
                "cmd_commerce_ad_show" -> {
                    // The audience loses the button and card while a commerce ad or the transform
                    // widget more panel shows; nothing in this branch brings them back.
                    if (!isAnchor() && (dataCenter?.get("cmd_commerce_ad_show", false) == true
                                || dataCenter?.get("DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW", false) == true)) {
                        setEntranceVisibility(View.GONE)
                        hideCard()
                    }
                }

                "data_live_mini_app_commerce_status" -> {
                    status = obj.getData<ToolbarPermissions>()
                    // Reacts only for the anchor and only to non-null data: folded shows the
                    // button at half opacity, unfolded hides it.
                    if (status != null && dataCenter?.get("data_is_anchor", false) == true) {
                        if (folded) {
                            setEntranceVisibility(View.VISIBLE)
                            view?.alpha = 0.5f
                        } else {
                            setEntranceVisibility(View.GONE)
                        }
                    }
                }

                "data_audience_interact_game" -> {
                    if (LiveSettingKeys.LIVE_GAME_FLOATING_REPLACE_ECOMMERCE_ENABLE.value) {
                        // Null game data hides the guess game button; a last request of VISIBLE is
                        // replayed so the more-panel check runs again against the new game state.
                        if (obj.getData<Any>() == null) {
                            ToolbarManager2.getInstance().hide(ToolbarButton.GAME_GUESS.extended())
                        }
                        val state = lastVisibilityState
                        if (state == View.VISIBLE) {
                            setEntranceVisibility(state)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Folded reads the commerce status without acting on it; only the unfolded state opens the
        // mini app.
        if (folded) {
            dataCenter?.get<ToolbarPermissions>("data_live_mini_app_commerce_status")
        } else {
            openMiniApp()
        }
    }


    override fun onMessage(message: IMessage?) {
        if (message is StampMessage) {
            // A null or empty stamp list clears the mini app: the audience loses button, card and
            // miniAppInfo, while the anchor's stamp is removed and hasMinApp set to false. An
            // empty list then reaches the let below, where the filter finds nothing and returns.
            if (message.stamps == null || message.stamps.isEmpty()) {
                if (!isAnchor()) {
                    setEntranceVisibility(View.GONE)
                    hideCard()
                    miniAppInfo = null
                } else {
                    val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
                    iHostMiniApp?.removeStampOnBroadcastFinishedOrCancel()
                    dataCenter?.let {
                        var status: ToolbarPermissions? = it.get<ToolbarPermissions>("data_live_mini_app_commerce_status")
                        if (status == null) {
                            status = ToolbarPermissions()
                        }
                        status.hasMinApp = false
                        it.put("data_live_mini_app_commerce_status", status)
                    }
                }
            }
            message.stamps?.let {
                // stamp type 4 is the mini app stamp
                val miniSelectedAppList = it.filter { info -> info.type == 4 }
                if (miniSelectedAppList.isEmpty()) {
                    return
                }
                // Only the first mini app stamp is used, copied field by field into a new
                // StampItem that replaces miniAppInfo.
                val info = miniSelectedAppList[0]
                miniAppInfo = StampItem().apply {
                    stampId = info.id
                    stampType = info.type
                    title = info.title
                    setOpenUrl(info.openUrl)
                    webUrl = info.webUrl
                    description = info.description
                    thumbnail = info.thumbnail
                    status = info.status
                    icon = info.icon
                    extra = info.extra
                    logExtra = info.logExtra
                }
                if (isAnchor()) {
                    // An anchor receiving a review result (extra JSON with from_review true and a
                    // review_status) passes the status to the host and logs an audit event;
                    // review_status 1 logs "success", any other value "fail".
                    if (miniAppInfo?.extra != null && !TextUtils.isEmpty(miniAppInfo?.extra)) {
                        val extra = JSONObject(miniAppInfo!!.extra)
                        if (extra.has("review_status") && extra.has("from_review") && extra.getBoolean("from_review")) {
                            val reviewStatus = extra.getInt("review_status")
                            val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
                            iHostMiniApp?.setStampReviewStatus(reviewStatus)

                            val logCreateClick = hashMapOf<String, String>()
                            if (room != null) {
                                logCreateClick["anchor_id"] = room!!.ownerUserId.toString()
                            }
                            room?.idStr?.let { idStr ->
                                logCreateClick["room_id"] = idStr
                            }
                            logCreateClick["_param_live_platform"] = "live"
                            logCreateClick["live_status_type"] = if ((room?.id ?: 0L) > 0L) "live_on" else "live_before"
                            logCreateClick["mp_id"] = miniAppInfo?.stampId ?: ""

                            logCreateClick["_param_live_platform"] = "live"
                            logCreateClick["audit_status"] = if (reviewStatus == 1) "success" else "fail"

                            EventTracker.getInstance().sendLog("livesdk_mp_card_cover_change_audit_inform", logCreateClick)
                        }
                    }
                    // For the anchor, statusNone shows the notify dialog when the context is an
                    // Activity, and an unfolded anchor also has its stamp removed.
                    if (info.status == StampItem.stampStatus.statusNone) {
                        val activity = context as? Activity
                        activity?.let { MiniAppNotifyDialog(activity, miniAppInfo!!).show() }
                        if (!folded) {
                            val iHostMiniApp = AppContextHolder.sdkContext.hostLiveAd()
                            iHostMiniApp?.removeStampOnBroadcastFinishedOrCancel()
                        }
                    }
                } else {
                    // For the audience, statusNone hides button and card. statusDone and
                    // statusPending first reset the toolbar button and then, unless a commerce ad
                    // shows, call requestEntrance, which shows the card only for statusDone.
                    if (!StampMessageInfo.needShowOldVersionMiniApp(miniAppInfo?.extra, room)) {
                        return
                    }
                    val isShowCommerce = dataCenter?.get("cmd_commerce_ad_show", false) == true
                    if (info.status == StampItem.stampStatus.statusNone) {
                        setEntranceVisibility(View.GONE)
                        hideCard()
                    } else if (info.status == StampItem.stampStatus.statusDone) {
                        dataCenter?.let { ToolbarManager2.getInstance().resetButton(ToolbarButton.MINI_APP.extended())
                        }
                        if (isShowCommerce) return
                        requestEntrance(info.status)
                    } else if (info.status == StampItem.stampStatus.statusPending) {
                        dataCenter?.let { ToolbarManager2.getInstance().resetButton(ToolbarButton.MINI_APP.extended())
                        }
                        if (isShowCommerce) return
                        requestEntrance(info.status)
                    }
                }
            }
        }
    }

    /**
     * Returns for the anchor or while a commerce ad shows. Otherwise it builds the log params and
     * the bundle, hides any visible card, and returns when miniAppInfo is null. It then makes the
     * card once, placed bottom-end, and posts CardLayoutRunnable with the same data.
     */
    internal fun showCard() {
        if (dataCenter?.get("data_is_anchor", false) == true) return
        if (dataCenter?.get("cmd_commerce_ad_show", false) == true) return

        val logParams: HashMap<String, String> = if (isAudioMode(dataCenter)) HashMap()
        else
            MiniAppParamsBuilder.buildParams(room)
        val requestId: String? = room?.requestId
        val enterFrom = EnterRoomParams.getEnterFromMerge()
        val enterMethod = EnterRoomParams.getEnterMethod()
        val actionType = EnterRoomParams.getActionType()
        room?.idStr?.let {
            logParams["live_room_id"] = it
        }
        if (requestId != null) {
            logParams["request_id"] = requestId
        }
        if (enterFrom != null) {
            logParams["enter_from_merge"] = enterFrom
        }
        if (enterMethod != null) {
            logParams["enter_method"] = enterMethod
        }
        if (actionType != null) {
            logParams["action_type"] = actionType
        }

        val bundle = Bundle()
        room?.let {
            bundle.putString("anchor_id", it.ownerUserId.toString())
        }
        room?.idStr?.let {
            bundle.putString("room_id", it)
        }
        bundle.putString("_param_live_platform", "live")
        bundle.putString("enter_from", "live")
        bundle.putString("mp_id", miniAppInfo?.stampId ?: "")
        bundle.putString("mp_name", miniAppInfo?.title ?: "")
        EventTracker.getInstance().getFilter(Room::class.java)?.getParams()?.get("request_id")?.let {
            bundle.putString("request_id", it)
        }
        // Logged as "1" only when the room owner's following flag is true; a missing room or owner
        // logs "0".
        bundle.putString("follow_status", if (room?.owner?.isFollowing == true) "1" else "0")
        val filter = EventTracker.getInstance().getFilter(EventParams::class.java)?.getParams() ?: emptyMap<String, String>()
        if (filter.containsKey("enter_from_merge")) {
            bundle.putString("enter_from_merge", filter["enter_from_merge"] as String?)
        }
        if (filter.containsKey("action_type")) {
            bundle.putString("action_type", filter["action_type"] as String?)
        }
        if (filter.containsKey("enter_method")) {
            bundle.putString("enter_method", filter["enter_method"] as String?)
        }

        // Hiding first means a card that is already visible is reset, with its state written,
        // before it is laid out again.
        hideCard()
        LiveRoomViewModel.getOrCreate(dataCenter)?.toolbarBubbleManager?.observe(ClearHostAction)

        val info = miniAppInfo ?: return
        // The card is built only when none exists, so later calls reuse the first card even if
        // miniAppInfo has since changed; ad-source rooms get ClearScreenClickListener and the ad
        // extra, the rest get CardDismissClickListener.
        if (miniAppCard == null) {
            if (!ActivityTransmission.isAdSource(dataCenter) && !ActivityTransmission.isOtherAdSource(dataCenter)) {
                miniAppCard = AppContextHolder.sdkContext.hostLiveAd()
                    ?.getPlayerMiniAppCard(context, info, CardDismissClickListener(this, bundle, logParams as HashMap<Any?, Any?>), logParams, bundle)
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("anchor_id", room?.author()?.id.toString())
                jsonObject.put("room_id", room?.id.toString())
                val adParams = if (ActivityTransmission.isAdSource(dataCenter)) ActivityTransmission.getAdExtra(dataCenter) else ActivityTransmission.getOtherAdExtra(dataCenter)
                val adExtra = EventParams.create().putJson(jsonObject).putAll(adParams).toMap()
                bundle.putString("is_ad_channel", ActivityTransmission.getAdChannelFlag(dataCenter))
                miniAppCard = AppContextHolder.sdkContext.hostLiveAd()
                    ?.getPlayerMiniAppCard(context, info, ClearScreenClickListener(this, bundle, logParams), logParams, bundle, adExtra)
            }
        }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // 128 dp while the new KTV entrance style is on and KTV is in state 8, otherwise 100 dp,
        // matching the values the KTV subscription in onLoad applies.
        val bottomMargin = if (LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE.value
            && ServiceManager.getService(IKtvService::class.java).isInKtvState(8)
        ) 128f else 100f
        layoutParams.bottomMargin = UIUtils.dip2Px(context, bottomMargin).toInt()
        layoutParams.rightMargin = UIUtils.dip2Px(context, 12f).toInt()
        miniAppCard?.layoutParams = layoutParams
        // Posting to the main looper runs CardLayoutRunnable on a later loop pass, after the
        // layout params set above.
        Handler(Looper.getMainLooper()).post(CardLayoutRunnable(info, this, bundle, logParams as HashMap<Any?, Any?>))
    }

    fun hideCard() {
        // Acts only on a visible card, so repeat calls while it is gone do not write the
        // bottom-right state or notify the bubble manager again.
        if (miniAppCard != null && miniAppCard!!.visibility == View.VISIBLE) {
            miniAppCard?.visibility = View.GONE
            dataCenter?.put("data_bottom_right_state", ToggleState(false, 0))
            LiveRoomViewModel.getOrCreate(dataCenter)?.toolbarBubbleManager?.observe { it.onResult(MiniAppEntrance::class.java) }
        }
    }


    fun isAudioMode(dataCenter: DataCenter?): Boolean {
        if (dataCenter != null) {
            // A missing mode key defaults to VIDEO; the mode is compared by identity with
            // LiveMode.AUDIO, and a null DataCenter counts as not audio.
            return dataCenter.get("data_live_mode", LiveMode.VIDEO) === LiveMode.AUDIO
        }
        return false
    }

    fun isAnchor(): Boolean {
        // False when no DataCenter is set yet or the key is missing.
        return dataCenter?.get("data_is_anchor", false) ?: false
    }

}
