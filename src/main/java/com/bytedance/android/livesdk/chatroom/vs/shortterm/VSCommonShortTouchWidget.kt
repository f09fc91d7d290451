/*
 * Shows and keeps short-term task icons and indicator elements for a VS room. On bind it gets the
 * icon registry and indicator manager from the player context, listens for data-update events and
 * short-touch-area messages, and queries the server for current configs. Each config, whether from
 * the query or a message, is checked, pushed to the indicator manager, and turned into a new or
 * refreshed icon model kept in a map by type id. On release, in landscape, the type ids of held
 * icons are saved in the data center so the next query hides them; then listeners and models are
 * disposed.
 */
package com.bytedance.android.livesdk.chatroom.vs.shortterm

import app.network.api.NetworkManager
import app.live.model3.LuckyBoxConfig
import message.type.MessageType
import app.live.recharge2.ShortTouchInfo
import app.feature.icon.IconManager
import app.feature.icon.presenter.PresenterRegistry
import app.live.android.base.common.util.JsonUtil
import app.common.util.rx.AutoDisposeHelper
import app.live.base.model.WidgetConfig
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.events.EventBus
import app.live.message.InsertMessage
import app.live.stats.EventTracker
import app.live.room.VsPlayerContext
import app.live.events.DataUpdateEvent
import app.live.sdk.room.chat.widget.shortterm.ShortTouchExistInfo
import app.live.shorttouch2.ShortTouchIconModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VSCommonShortTouchWidget : LiveRecyclableWidget(),
    OnMessageListener {
    private var vsIconController: PresenterRegistry? = null
    private var elementsController: IconManager? = null

    /**
     * 查询短期任务请求
     */
    private var queryDisposable: Disposable? = null

    /**
     * 查询短期任务请求结果
     */
    private var shortTouchResponse: ApiResponse3<ShortTouchInfo>? = null

    /**
     * 图标模版集合
     */
    private val mIconModelMap = HashMap<Int, ShortTouchIconModel>()

    /**
     * 处理查询短期任务结果的Runnable
     */
    private val queryRunnable = Runnable {
        // Runs on the main thread after a successful query and reads the response stored in the
        // field.
        val info: ShortTouchInfo? = shortTouchResponse?.data
        val infoList: List<WidgetConfig>? =
            if (shortTouchResponse?.let { info } != null) shortTouchResponse?.data?.shortTouchArea else null
        // infoList is null when either the response or its data is null, which is logged as an
        // invalid response; an empty list ends quietly.
        if (infoList == null) {
            trackEvent("query short touch error", "invalid response")
            return@Runnable
        } else {
            if (CollectionUtils.isEmpty(infoList)) {
                return@Runnable
            }
            infoList.forEach { config: WidgetConfig ->
                /**
                 * 当前返回数据的服务器时间
                 */
                val now: Long = shortTouchResponse!!.extra.now
                // 如果本条数据再此之前被存在了。那么更新剩余时间 或 直接更新这个数据的标记为不可见
                applyExistInfo(config, now, dataCenter["data_common_short_touch_exist_info", null])
                // 校验数据
                if (isValidAreaInfo(config)) {
                    // Only configs that pass the checks reach the indicator manager and the icon
                    // registry.
                    updateElements(config)
                    showOrRefreshIcon(config) // 显示或更新任务icon
                }
            }
        }
    }

    override fun onInit(args: Array<Any?>?) {

    }

    override fun onBind(objects: Array<Any?>) {
        // Both controllers stay null when no player context is found for this data center, and
        // later calls through them then do nothing.
        vsIconController = VsPlayerContext.findByCenter(dataCenter)?.shortTermIconFramework?.value // VS 当前的控制器
        elementsController = VsPlayerContext.findByCenter(dataCenter)?.shortTermIndicatorManager?.value // VS 当前的通知标志的管理者
        // 监听短期任务数据更新的事件。
        EventBus.getInstance().observeMain(DataUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this)) // 随控件生命周期自动解除订阅
            .subscribe { onEvent(it) }

        // 监听 webcast 直播间消息
        val messageManager: IMessageManager? = dataCenter["data_message_manager", null]
        // This listener is removed again in onReleaseData.
        messageManager?.addMessageListener(MessageType.SHORT_TOUCH_AREA_MESSAGE.intType, this)

        // Falls back to 0 when the context or episode is missing.
        val episodeId: Long = VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.id ?: 0L

        // 请求短期任务状态数据。也就是查询当前主题对应的短期任务是否存在
        queryDisposable = NetworkManager.getInstance().getService(RoomRetrofitApi::class.java)
            .queryShortTouchInfoForVS(episodeId, dataCenter.get("data_room_id", 0L), "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Kept in a field because queryRunnable reads the response from there rather than
                // taking a parameter.
                shortTouchResponse = it
                runOnMainThread(queryRunnable)
            }, { e: Throwable? ->
                val sb = StringBuilder("exception: ")
                sb.append(e?.message)
                trackEvent("query short touch error", sb.toString())
            })
    }

    override fun onReleaseData() {
        // Defaults to portrait when the key is absent. In portrait the saved exist info is
        // cleared; otherwise the ids of current icons are stored, so the next query marks those
        // configs invisible through applyExistInfo.
        if (dataCenter["data_is_portrait", true]) {
            dataCenter.put("data_common_short_touch_exist_info", null)
        } else {
            val existInfo = ShortTouchExistInfo()
            existInfo.existTypeIds = arrayListOf<Int>().apply {
                addAll(mIconModelMap.keys)
            }
            dataCenter.put("data_common_short_touch_exist_info", existInfo)
        }
        // Cancels a query that has not finished yet.
        queryDisposable?.dispose()

        val messageManager: IMessageManager? = dataCenter["data_message_manager", null]
        messageManager?.removeMessageListener(this)

        val it = mIconModelMap.values.iterator()
        while (it.hasNext()) {
            val iconModel: ShortTouchIconModel = it.next()
            // Each model releases its own services before the map is emptied.
            iconModel.disposeService()
        }
        mIconModelMap.clear()

        vsIconController = null
        elementsController = null
    }

    /**
     * 展示或刷新指定短期任务标识角标的数据
     *
     * @param info 指定短期任务标识角标的数据
     */
    private fun showOrRefreshIcon(info: WidgetConfig) {
        // 存储icon的 BasePresenter2 实现类。用以管理 icon 的生命周期。
        if (mIconModelMap[info.type] == null) {
            // A model is created only for a type not yet in the map. The map gains it in onAttach,
            // when the registry attaches it, and the listener is then cleared so it fires once.
            val iconModel = ShortTouchIconModel(info, dataCenter, 0)
            iconModel.listener = object : ShortTouchIconModel.ModelAttachListener {
                override fun onAttach(iconModel: ShortTouchIconModel) {
                    mIconModelMap[iconModel.info.type] = iconModel
                    iconModel.listener = null
                }
            }
            vsIconController?.registerInstance(iconModel, info.type)
        } else {
            // An existing model is refreshed in place with the new config.
            mIconModelMap[info.type]?.refresh(info)
        }
    }

    private fun updateElements(config: WidgetConfig) {
        //更新短期指引view
        val priority = config.priority
        val typeId = config.type
        elementsController?.run {
            val boxConfig = LuckyBoxConfig()
            val elements = HashMap<Int, LuckyBoxConfig.ElementInfo>()
            boxConfig.elements = (elements)
            // The box config carries exactly one element, this type with its priority, so each
            // bindView call describes a single config.
            elements[typeId] = LuckyBoxConfig.ElementInfo().apply { type = typeId; this.priority = priority }
            this.bindView(boxConfig)
        }
    }

    private fun isValidAreaInfo(info: WidgetConfig?): Boolean {
        if (info == null) {
            trackEvent("check ShortTouchAreaInfo error", "info is null")
            return false
        } else if (LuckyBoxConfig.LuckyBoxType.getByTypeId(info.type) != null) {
            trackEvent("check ShortTouchAreaInfo error", "unsupported type: ${info.type}")
            return false
        } else if (info.shortTouchType == 1 || info.shortTouchType == 0) {
            trackEvent("check ShortTouchAreaInfo error", "unsupported showType: ${info.shortTouchType}")
            return false
        } else if (info.minWebcastSdkVersion != 0 && info.minWebcastSdkVersion > 2380) {
            trackEvent("check ShortTouchAreaInfo error", "unsupported minSdkVersion: ${info.minWebcastSdkVersion}")
            return false
        } else return true
    }

    /**
     * 移除短期任务标识角标
     */
    private fun removeIcon(typeId: Int) {
        // disappear runs before removal; an unknown type id does nothing.
        mIconModelMap[typeId]?.disappear()
        mIconModelMap.remove(typeId)
    }

    private fun trackEvent(name: String, info: String) {
        val paramMap = hashMapOf("event_name" to name, "event_info" to info)
        EventTracker.getInstance().sendLog("garvinia_short_touch", paramMap)
    }

    private fun applyExistInfo(config: WidgetConfig?, timeS: Long, existInfo: ShortTouchExistInfo?) {
        // currentTime is set on every config, even when existInfo is null, as in onMessage.
        config?.currentTime = timeS
        // Hides only configs whose type id was stored by onReleaseData in landscape.
        if (existInfo?.existTypeIds != null && existInfo.existTypeIds.contains(config?.type) && config != null) {
            config.shortTouchInfo?.visible = false
        }
    }

    private fun onEvent(event: DataUpdateEvent?) {
        trackEvent("receive short touch event", JsonUtil.toJSONString(event))
        // event.code carries the type id. Type 0 removes the icon, 2 reports a pull-back and 1
        // sends a beat, each only if a model for that id is in the map; other types are only
        // logged.
        when (event?.type) {
            0 -> removeIcon(event.code)
            2 -> {
                val typeId = event.code
                val iconModel: ShortTouchIconModel? = mIconModelMap[typeId]
                iconModel?.reportPullBack()
            }
            1 -> {
                val typeId = event.code
                val iconModel: ShortTouchIconModel? = mIconModelMap[typeId]
                iconModel?.beat()
            }
        }
    }

    override fun onMessage(msg: IMessage?) {
        // A message of any other class makes this cast throw.
        val message = msg as InsertMessage
        val shortAreaInfo = message.shortTouchArea
        // The message timestamp becomes currentTime; no exist info is passed, so message configs
        // are never hidden this way.
        applyExistInfo(shortAreaInfo, message.timestamp, null)
        if (isValidAreaInfo(shortAreaInfo)) {
            // actionType 2 removes the icon; any other value updates the indicator and shows or
            // refreshes the icon.
            if (message.actionType == 2) {
                removeIcon(shortAreaInfo.type)
            } else {
                updateElements(shortAreaInfo)
                showOrRefreshIcon(shortAreaInfo)
            }
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a113"
    }
}
