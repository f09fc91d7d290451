/*
 * Shows short-touch icons in a live room. On create it queries the short-touch API, and each
 * returned area config is stamped with the server time and filtered by isValidArea. Each area that
 * passes goes to the indicator manager (updateElements) and then to the icon framework
 * (refreshIcon). Later configs arrive as SHORT_TOUCH_AREA_MESSAGE messages in onMessage and take
 * the same path, or remove an icon when actionType is 2, while DataUpdateEvent bus events drive
 * actions on models already held. iconModelMap, keyed by area type, is the shared state: models
 * enter it when they attach, and onDestroy disposes them and, outside portrait, saves their type
 * ids so the next query hides those areas.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.util.Log
import app.feature.icon.IconManager
import app.feature.icon.presenter.PresenterRegistry
import app.live.recharge2.ShortTouchInfo
import app.live.model3.LuckyBoxConfig
import message.type.MessageType
import app.spm.WebTracker.TrackerType
import app.spm.DynamicSpmReporter
import app.spm.WebTracker.ErrorCode
import app.spm.ShortTouchReporter
import app.spm.SpmSource
import app.live.android.base.common.util.JsonUtil
import app.common.util.rx.AutoDisposeHelper
import app.live.base.model.WidgetConfig
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.events.EventBus
import app.live.events.DataUpdateEvent
import app.live.monitor.MonitorFactory
import app.live.monitor.ShortTouchTiming
import app.indicator.shortterm.IconReporter
import app.live.shorttouch2.LynxActivityPage
import app.live.sdk.room.chat.widget.shortterm.ShortTouchExistInfo
import app.live.shorttouch2.ShortTouchIconModel
import app.live.stats.RoomParamsReporter
import app.live.message.InsertMessage
import app.ui.util.RoomParamsUtils
import com.bytedance.android.livesdk.chatroom.api.ShortTouchRetrofitApi
import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap

class CommonShortTouchWidget : RoomWidget(), OnMessageListener {
    /**
     * Receives each newly built icon model and the widget's resume and pause calls; taken from
     * holder in onCreate and cleared in onDestroy.
     */
    var iconPanel: PresenterRegistry? = null
    /**
     * Gets the priority of each accepted area through bindView; while it is null, updateElements
     * does nothing.
     */
    var elementsPanel: IconManager? = null

    var logger: DynamicSpmReporter? = null
    /**
     * Filled only from ModelAttachListener.onAttach, so a model registered but not yet attached is
     * absent, and a second config of the same type arriving before attach builds another model.
     */
    val iconModelMap = HashMap<Int, ShortTouchIconModel>()
    /**
     * Disposed in onDestroy so a response that arrives after teardown does not touch cleared
     * state.
     */
    var queryDisposable: Disposable? = null
    /**
     * Read once at construction and used only to create perfMonitor; stays 0 when holder or its
     * current room is missing at that point.
     */
    var roomId: Long = 0
    var perfMonitor: ShortTouchTiming? = null

    init {
        roomId = holder?.currentRoom?.value?.roomId ?: 0
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44664).isSupported) return
        super.onCreate()
        iconPanel = holder?.shortTermIconFramework?.value
        elementsPanel = holder?.shortTermIndicatorManager?.value
        logger = DynamicSpmReporter("a100.a100.a113", "CommonShortTouchWidget", null, null)
        perfMonitor = MonitorFactory.createBannerMonitor(roomId, 1)
        perfMonitor?.recordEvent("ST_WIDGET_ONCREATE")
        // Bus events and area messages both reach this widget. AutoDisposeHelper ends the bus
        // subscription with the widget, while the message listener added next must be removed by
        // hand in onDestroy.
        EventBus.getInstance()
            .observeMain(DataUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(Consumer<DataUpdateEvent> { onEvent(it) })
        (this.dataCenter.get<IMessageManager>("data_message_manager", null))?.addMessageListener(
            MessageType.SHORT_TOUCH_AREA_MESSAGE.intType,
            this
        )
        val enterSource: String? = this.dataCenter.get("data_live_room_enter_source", null)
        // When the activity JSON is null or empty, the stored data_short_touch_params value is
        // used instead, which is an empty string if nothing was stored.
        var params = RoomParamsUtils.getLiveActivityJson(this.dataCenter)
        val oldParams = this.dataCenter.get<String>("data_short_touch_params", "")
        if (params == null || params.length <= 0) {
            params = oldParams
        }
        Log.d("CommonShortTouchWidget", "params =$params")
        // Sent to the query as 1 when true and 0 otherwise.
        val actionSourceParams: Boolean =
            this.dataCenter.get<Boolean>("data_short_touch_action_source_params", false)
        perfMonitor?.recordEvent("FETCH_ST_DATA_START")
        queryDisposable = NetworkManager.getInstance()
            .getService<ShortTouchRetrofitApi>(ShortTouchRetrofitApi::class.java)
            .queryShortTouchInfo(
                dataCenter.get<Long>("data_room_id", 0L),
                enterSource,
                params,
                if (actionSourceParams) 1 else 0
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Consumer<ApiResponse<ShortTouchInfo?>?> {
                    // Runs on the main thread, so it can change iconModelMap and the panels
                    // without locking.
                    override fun accept(response: ApiResponse<ShortTouchInfo?>?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 44658).isSupported) return
                        perfMonitor?.recordEvent("FETCH_ST_DATA_END")
                        // A missing response or missing data yields no icons; it is only logged
                        // and reported as an event.
                        if (response == null || response.data == null) {
                            logger?.reportResult("query short touch error", 100)
                            reportEvent("query short touch error", "invalid response")
                            return
                        }
                        val info = response.data!!
                        // An empty or null area list is logged and nothing is shown.
                        if (!CollectionUtils.isEmpty(info.shortTouchArea)) {
                            for (i in info.shortTouchArea) {
                                // Every area gets the server's now time, and its shortTouchInfo is
                                // hidden when its type was saved as existing by an earlier
                                // non-portrait onDestroy.
                                updateAreaTime(
                                    i,
                                    response.extra.now,
                                    dataCenter.get<ShortTouchExistInfo>("data_common_short_touch_exist_info", null)
                                )
                                if (isValidArea(i)) {
                                    updateElements(i)
                                    refreshIcon(i)
                                } else {
                                    logger?.reportResult("/room/short_touch/,ShortTouchAreaInfo is error")
                                }
                                // A success result is reported for every area in the list,
                                // including areas that isValidArea rejected.
                                reportResult(
                                    ErrorCode.SUCCESS.code,
                                    "",
                                    i,
                                    SpmSource.API
                                )
                            }
                        } else {
                            logger?.reportResult("返回内容为空,短触不展示")
                        }
                    }
                },
                object : Consumer<Throwable?> {
                    // On a request error no icons are created; the same message goes to
                    // reportResult, the logger and reportEvent.
                    override fun accept(throwable: Throwable?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(
                                    throwable
                                ), this, changeQuickRedirect, false, 44659
                            ).isSupported
                        ) return
                        reportResult(
                            ErrorCode.UNKNOWN_CODE.code,
                            throwable?.message,
                            null,
                            SpmSource.API
                        )
                        logger?.reportResult(
                            "query short touch error,exception is ${throwable?.message}"
                        )
                        reportEvent(
                            "query short touch error",
                            "exception: ${throwable?.message ?: "null"}"
                        )
                    }
                })
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44678).isSupported) return

        // In portrait the saved exist info is cleared; otherwise the type ids of every attached
        // model are saved, so the next query hides those areas.
        val isPortrait = dataCenter.get<Boolean>("data_is_portrait", true)
        if (isPortrait) {
            dataCenter.put(
                "data_common_short_touch_exist_info",
                null
            )
        } else {
            val list = ArrayList<Int>()
            val existInfo = ShortTouchExistInfo().apply {
                this.existTypeIds = list
            }
            list.addAll(iconModelMap.keys)
            dataCenter.put(
                "data_common_short_touch_exist_info",
                existInfo
            )
        }
        // Runs before the models are disposed, so a pending response cannot add models to a map
        // that is being cleared.
        queryDisposable?.dispose()
        (dataCenter.get<IMessageManager>("data_message_manager", null))?.removeMessageListener(
            this
        )
        // Only attached models are in the map, so only they get disposeService.
        for (value in iconModelMap.values) {
            value.disposeService()
        }
        iconModelMap.clear()
        iconPanel = null
        elementsPanel = null
        perfMonitor = null
        super.onDestroy()
    }

    /**
     * When no model exists for the type, builds one and registers it with iconPanel. The map entry
     * is written only when the model attaches. When a model already exists, it is given the new
     * config through refresh.
     */
    fun refreshIcon(info: WidgetConfig) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 44663).isSupported) return
        if (iconModelMap[info.type] == null) {
            // A loadType of 1 builds a LynxActivityPage; any other value builds a plain
            // ShortTouchIconModel.
            val model: ShortTouchIconModel =
                if (info.loadType == 1) LynxActivityPage(info, dataCenter) else ShortTouchIconModel(
                    info,
                    dataCenter,
                    0
                )
            // The listener clears itself after its first attach, so a model is put into the map at
            // most once by this path.
            model.listener = object : ShortTouchIconModel.ModelAttachListener {
                override fun onAttach(iconModel: ShortTouchIconModel) {
                    if (PatchProxy.proxy(arrayOf<Any?>(iconModel), this, changeQuickRedirect, false, 44656).isSupported) return
                    iconModelMap[iconModel.info.type] = iconModel
                    iconModel.listener = null
                }
            }
            iconPanel?.registerInstance(model, info.type)
            // Records the framework load each time a model is built, and reports only while the
            // monitor's stage is 1.
            perfMonitor?.let {
                it.recordEvent("STI_FRAMEWORK_LOAD")
                if (it.stage == 1) {
                    it.report()
                }
            }
        } else {
            iconModelMap[info.type]?.refresh(info)
        }
    }

    /**
     * Binds a one-entry element map to the indicator manager, keyed by area type. For example,
     * type 7 with priority 3 binds {7: ElementInfo(type 7, priority 3)}.
     */
    fun updateElements(info: WidgetConfig) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 44662).isSupported) return

        val priority = info.priority
        val type = info.type
        val elementsPanel = elementsPanel ?: return
        elementsPanel.bindView(LuckyBoxConfig().also {
            it.elements = hashMapOf(
                type to LuckyBoxConfig.ElementInfo().also { info ->
                    info.type = type
                    info.priority = priority
                }
            )
        })
    }

    /**
     * Checks run in this order, and the first failure reports an event and returns false: null
     * info, a type known to LuckyBoxType, a shortTouchType of 0 or 1, then the SDK version limit.
     */
    fun isValidArea(info: WidgetConfig?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(
                info
            ), this, changeQuickRedirect,
            false,
            44677
        )
        // When the proxy handles the call, its result replaces the checks below.
        if (proxy.isSupported) return proxy.result as Boolean
        info ?: run {
            reportEvent(
                "check ShortTouchAreaInfo error",
                "info is null"
            )
            return false
        }
        // types that LuckyBoxType knows are rejected here
        if (LuckyBoxConfig.LuckyBoxType.getByTypeId(info.type) != null) {
            reportEvent(
                "check ShortTouchAreaInfo error",
                "unsupported type: ${info.type}"
            )
            return false
        }
        if (info.shortTouchType == 1 || info.shortTouchType == 0) {
            reportEvent(
                "check ShortTouchAreaInfo error",
                "unsupported showType: ${info.shortTouchType}"
            )
            return false
        }
        // A minWebcastSdkVersion of 0 means no limit. Otherwise any value above 2380 is rejected:
        // 2400 fails, while 2380 passes.
        if (info.minWebcastSdkVersion != 0 && info.minWebcastSdkVersion > 2380) {
            reportEvent(
                "check ShortTouchAreaInfo error",
                "unsupported minSdkVersion: ${info.minWebcastSdkVersion}"
            )
            return false
        }
        return true
    }

    /**
     * For an unknown type every step does nothing, because both lookups are null-safe and removing
     * an absent key changes nothing.
     */
    fun destroyIcon(type: Int, src: SpmSource) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, src), this, changeQuickRedirect, false, 44672).isSupported) return

        iconModelMap[type]?.disappear()
        iconModelMap[type]?.info?.run {
            IconReporter.reportIconDestroy(
                this.type.toString(),
                priority.toString(),
                shortTouchInfo?.shortTouchUrl,
                src
            )
        }
        iconModelMap.remove(type)
    }

    /**
     * Both values go into one map reported under a fixed key, and null values are passed through
     * as they are.
     */
    fun reportEvent(name: String?, info: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(name, info), this, changeQuickRedirect, false, 44669).isSupported) return
        val params = hashMapOf(
            "event_name" to name,
            "event_info" to info
        )
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_short_touch", params)
    }

    /**
     * A null info changes nothing. Hiding happens only when existInfo lists this type, and
     * onMessage passes null existInfo, so message-driven areas are never hidden here.
     */
    fun updateAreaTime(
        info: WidgetConfig?,
        currentTime: Long,
        existInfo: ShortTouchExistInfo?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    info,
                    currentTime,
                    existInfo
                ), this, changeQuickRedirect, false, 44670
            ).isSupported
        ) return
        info?.currentTime = currentTime
        if (existInfo?.existTypeIds != null && existInfo.existTypeIds!!.contains(info?.type)) {
            info?.shortTouchInfo?.visible = false
        }
    }

    /**
     * The event is serialized and reported before dispatch, even when it is null. event.code is
     * used as the area type: 0 removes the icon, 1 calls beat, 2 calls reportPullBack, and 3 shows
     * a bubble with a non-null payload. Codes without a model and other types are ignored.
     */
    fun onEvent(event: DataUpdateEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 44682).isSupported) return
        logger?.logDebug("on event")
        val json = JsonUtil.toJSONString(event)
        reportEvent("receive short touch event", json)
        if (event != null) {
            when (event.type) {
                0 -> destroyIcon(event.code, SpmSource.JSB)
                1 -> iconModelMap[event.code]?.beat()
                2 -> iconModelMap[event.code]?.reportPullBack()
                3 -> {
                    val area = event.payload
                    if (area != null) {
                        iconModelMap[event.code]?.showBubble(area)
                    }
                }
                else -> { // ignore
                }
            }
        }
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 44676).isSupported) return
        logger?.logDebug("onMessage")
        // Messages are registered only for SHORT_TOUCH_AREA_MESSAGE, and this code treats each one
        // as an InsertMessage.
        val msg = message as InsertMessage
        val info = msg.shortTouchArea
        // Stamps the area with the message timestamp and passes no exist info, so the area is
        // never hidden by this call.
        updateAreaTime(info, msg.timestamp, null)
        if (isValidArea(info)) {
            // actionType 2 removes the icon of this area type; any other value adds or updates it,
            // just like an area from the query.
            if (msg.actionType == 2) {
                destroyIcon(
                    info.type,
                    SpmSource.MESSAGE
                )
            } else {
                updateElements(info)
                refreshIcon(info)
            }
        } else {
            logger?.reportResult(
                "onMessage,ShortTouchAreaInfo is error"
            )
        }
        // Reported for every message, valid or not. The source is JSB when ext is 1 and MESSAGE
        // otherwise.
        reportResult(
            ErrorCode.SUCCESS.code,
            "",
            info,
            if (msg.ext == 1) SpmSource.JSB else SpmSource.MESSAGE
        )
    }

    /**
     * Sends both an icon-create report and a receive-data report for every result, including error
     * results where info is null and every info-derived field is null.
     */
    fun reportResult(
        code: Int,
        msg: String?,
        info: WidgetConfig?,
        src: SpmSource
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    code,
                    msg,
                    info,
                    src
                ), this, changeQuickRedirect, false, 44681
            ).isSupported
        ) return

        // containerType 1 maps to LYNX and 2 maps to WEB. Any other value, or a missing info or
        // shortTouchInfo, maps to OTHER.
        val type = when (info?.shortTouchInfo?.containerType) {
            1 -> TrackerType.LYNX
            2 -> TrackerType.WEB
            else -> TrackerType.OTHER
        }
        IconReporter.reportIconCreate(
            info?.type?.toString(),
            info?.priority?.toString(),
            info?.shortTouchInfo?.shortTouchUrl,
            src
        )
        ShortTouchReporter.reportReceiveData(
            code,
            msg,
            type,
            src,
            info?.type,
            holder?.currentRoom?.value?.roomId?.toString(),
            info?.shortTouchInfo?.shortTouchUrl
        )
    }

    /**
     * Forwards resume to the icon framework after the base widget resumes.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44673).isSupported) return

        super.onResume()
        iconPanel?.onResume()
    }

    /**
     * Forwards pause to the icon framework after the base widget pauses.
     */
    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44679).isSupported) return

        super.onPause()
        iconPanel?.onPause()
    }

    /**
     * Same spm value that the logger is created with in onCreate.
     */
    override fun getSpm(): String {
        return "a100.a100.a113"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
