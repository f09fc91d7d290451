/*
 * Turns incoming prize-notice and room-border messages into observable data for gift ceremony
 * effects and room borders. After registerMessageListeners subscribes to both message types,
 * onMessage routes each message to a handler. Border infos become a static border model, or an
 * asset download whose file path is published as a dynamic video border and logged as an effect
 * show. Prize notices are downloaded the same way in portrait; in landscape they become a room
 * notification handed to the message manager. The room, message manager and orientation come from
 * the interaction view model when it has them, with the data center as fallback.
 */
package app.ceremony.viewmodel

import app.ceremony.border.model.DynamicBorderModel
import app.ceremony.border.model.PendingBorderItem
import app.ceremony.border.model.StaticBorderModel
import app.common.util.isAnchor
import app.core.ServiceLocator
import app.live.analytics2.DataFilter
import app.live.assets.AssetsManager2
import app.live.assets.GiftAssetsUpdateListener
import app.live.chatroom.proto.HighlightText
import app.live.message.HighlightContents
import app.live.message.PrizeNoticeMessage
import app.live.message.RoomBorderMessage
import app.live.message.RoomNotifyExtra
import app.live.message.RoomNotifyMessage
import app.live.room.InteractionViewModel
import app.live.room.VsPlayerContext
import app.live.room.chat.BaseMessage
import app.live.stats.EventTracker
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.RoomBorderInfo
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import androidx.lifecycle.ViewModel
import k.o.f0
import live.search.params.EventParams
import message.type.MessageType
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * 礼物仪式视图模型
 * 处理礼物仪式消息和房间边框消息
 */
public class CeremonyViewModel(
    public var vm: InteractionViewModel? = null,
    public var dataCenter: DataCenter? = null
) : f0(), OnMessageListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // =========================================================================
    // 基础属性
    // =========================================================================
    public var manager: IMessageManager? = null
    /**
     * Resolved once at construction and again by initBorderRoomOuter. Supplies the room id and
     * owner id for reported events and the room id for landscape notifications.
     */
    public var room: Room? = resolveRoom()
    /**
     * Keeps registerMessageListeners from adding the listener twice. onCleared sets it back to
     * false so registration can run again.
     */
    public var initialized: Boolean = false
    public val assetsManagerLazy: Lazy<AssetsManager2> = lazy {
        // Every method here starts with this proxy check. When the proxy reports the call as
        // supported, its result is used and the rest of the body is skipped.
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this@CeremonyViewModel,
            changeQuickRedirect,
            false,
            35809
        )
        if (result.isSupported) {
            result.result as AssetsManager2
        } else {
            // Taken from the gift service on first access and reused after that.
            ServiceLocator.getService(IGiftService::class.java).assetsManager
        }
    }

    public val assetsManager: AssetsManager2
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35822)
            // Each read goes through the proxy first, so the lazy instance is touched only when
            // the proxy does not supply a manager.
            return (if (result.isSupported) result.result else assetsManagerLazy.value) as AssetsManager2
        }

    // =========================================================================
    // 数据
    // =========================================================================

    /**
     * 礼物仪式特效数据
     */
    public val ceremonyLiveData = NextLiveData<PendingBorderItem>()

    /**
     * 静态边框数据
     */
    public val borderLiveData = NextLiveData<StaticBorderModel>()

    /**
     * 动态边框视频数据
     */
    public val videoLiveData = NextLiveData<DynamicBorderModel>()

    // =========================================================================
    // 初始化
    // =========================================================================

    /**
     * 获取当前房间；剧集模式下用剧集主播信息构造一个房间
     */
    private fun resolveRoom(): Room? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            35820
        )
        if (result.isSupported) return result.result as Room?

        val center = dataCenter
        // In VS video mode a placeholder room is built with id 0 and the episode's owner. A
        // missing episode leaves the owner null and ownerUserId 0.
        if (center != null && VsPlayerContext.findByCenter(center)?.isVSVideo?.value == true) {
            val episode: Episode? = VsPlayerContext.findByCenter(center)?.episode?.value
            return Room().apply {
                id = 0L
                setOwner(episode?.owner)
                ownerUserId = episode?.ownerUserId ?: 0L
            }
        }
        // Otherwise the view model's current room wins and the data center's "data_room" entry is
        // the fallback. If both are missing the result is null.
        return vm?.currentRoom?.value ?: dataCenter?.get<Room?>("data_room", null)
    }

    /**
     * 注册消息监听器
     */
    public fun registerMessageListeners(): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            35814
        )
        if (result.isSupported) return
        // A second call after a successful one returns here, so the same listener is not added
        // twice.
        if (initialized) return

        // The manager is kept so onCleared can unregister this listener and landscape prize
        // notices can be inserted into it.
        manager = vm?.getMessageManager()?.value ?: dataCenter?.get<IMessageManager?>("data_message_manager", null)
        manager?.addMessageListener(MessageType.PRIZE_NOTICE_MESSAGE.intType, this)
        manager?.addMessageListener(MessageType.ROOM_BORDER_MESSAGE.intType, this)
        initialized = true
    }

    public fun initBorderRoomOuter(): Unit {
        // Re-resolves the room, for example after the view model or data center has a room that
        // was missing at construction.
        room = resolveRoom()
    }

    /**
     * 处理边框信息
     */
    public fun handleBorderInfo(borderInfo: RoomBorderInfo): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any>(borderInfo),
            this,
            changeQuickRedirect,
            false,
            35817
        )
        if (result.isSupported) return

        // Orientation defaults to portrait when neither source has a value. In landscape the
        // border is dropped entirely.
        val isPortrait: Boolean = vm?.isPortraitInteraction2?.value ?: dataCenter?.get<Boolean>("data_is_portrait", true) ?: true
        if (!isPortrait) {
            return
        }

        val borderType = borderInfo.borderType
        // Type 1 is published at once. Type 2 needs its asset downloaded first. Any other type is
        // ignored.
        if (borderType == 1L) {
            // 静态边框
            val staticBorderInfo = borderInfo.staticBorderInfo
            val duration = borderInfo.duration
            borderLiveData.value = StaticBorderModel(staticBorderInfo, duration)
        } else if (borderType == 2L) {
            // 动态边框
            val dynamicBorderInfo = borderInfo.dynamicBorderInfo
            val assetId = dynamicBorderInfo.assetId
            // The callback publishes videoLiveData only after the downloaded file path is known.
            loadResource(assetId, BorderResourceCallback(this, borderInfo))
        }
    }

    /**
     * 加载资源
     */
    public fun loadResource(assetId: Long, callback: ResourceCallback): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any>(assetId, callback),
            this,
            changeQuickRedirect,
            false,
            35818
        )
        if (result.isSupported) return

        val listener = ResourceLoadTask(callback)
        // For an unknown id, a one-shot listener is added before asking the manager to refresh, so
        // the download starts only after the refresh reports back.
        if (assetsManager.findById(assetId) == null) {
            assetsManager.addListener(object : AssetsManager2.ResultCallback {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onResult(directory: MutableList<AssetsModel>) {
                    val result = PatchProxy.proxy(arrayOf<Any>(directory), this, changeQuickRedirect, false, 35812)
                    if (result.isSupported) return

                    // The listener removes itself before downloading, so later list updates do not
                    // start more downloads for this request.
                    assetsManager.removeListener(this)
                    assetsManager.download(assetId, listener, 4)
                }
            })
            // The anchor flag comes from the view model, then the data center, and defaults to
            // false.
            val isAnchor: Boolean = vm?.isAnchor?.value ?: dataCenter?.isAnchor() ?: false
            assetsManager.updateState(4, isAnchor, assetId)
        } else {
            // An id already known to the manager is downloaded straight away, with the same type
            // argument used in the other branch.
            assetsManager.download(assetId, listener, 4)
        }
    }

    /**
     * 上报礼物特效展示事件
     */
    public fun reportEffectShow(extra: String?, effectId: String): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(null, effectId),
            this,
            changeQuickRedirect,
            false,
            35819
        )
        if (result.isSupported) return

        val map = HashMap<String, String>()
        val paramsFilter: DataFilter<EventParams>? = EventTracker.getInstance().getFilter(EventParams::class.java)
        val roomFilter: DataFilter<Room>? = EventTracker.getInstance().getFilter(Room::class.java)
        // Shared event and room parameters are copied in first. The keys set below overwrite any
        // entries with the same name.
        paramsFilter?.fill(map)
        roomFilter?.fill(map)
        // For a room with id 42 owned by user 7, this adds room_id "42" and anchor_id "7". With no
        // room, both keys are left out.
        room?.let {
            map["room_id"] = it.id.toString()
            map["anchor_id"] = it.getOwnerUserId().toString()
        }
        // The anchor flag is read only from the data center, so the view model's value is not
        // consulted here. A missing flag reports "0".
        val isAnchor: Boolean = dataCenter?.get<Boolean>("data_is_anchor", false) ?: false
        map["is_anchor"] = if (isAnchor) "1" else "0"
        map["effect_id"] = effectId
        EventTracker.getInstance().sendLog("livesdk_gift_effect_show", map)
    }

    // =========================================================================
    // OnMessageListener 接口
    // =========================================================================

    override fun onMessage(msg: IMessage): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any>(msg),
            this,
            changeQuickRedirect,
            false,
            35816
        )
        if (result.isSupported) return

        if (msg is PrizeNoticeMessage) {
            handlePrizeNoticeMessage(msg)
        } else if (msg is RoomBorderMessage) {
            // A border message without border info is ignored.
            val borderInfo = msg.borderInfo
            if (borderInfo != null) {
                handleBorderInfo(borderInfo)
            }
        }
    }

    /**
     * 处理礼物仪式消息
     */
    private fun handlePrizeNoticeMessage(msg: PrizeNoticeMessage): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any>(msg),
            this,
            changeQuickRedirect,
            false,
            35821
        )
        if (result.isSupported) return

        val isPortrait: Boolean = vm?.isPortraitInteraction2?.value ?: dataCenter?.get<Boolean>("data_is_portrait", true) ?: true
        // Portrait plays the effect asset. Landscape shows the landscape content as a single
        // highlighted white line, with the landscape background, in a room notification.
        if (isPortrait) {
            // 竖屏模式
            loadResource(msg.assetId, MessageResourceCallback(this, msg))
        } else {
            // 横屏模式
            val roomNotifyMessage = RoomNotifyMessage()
            val roomNotifyExtra = RoomNotifyExtra()

            roomNotifyExtra.setBackground(msg.landscapeBgImg)
            roomNotifyExtra.notifyType = 3L

            val highlightContents = HighlightContents()
            val highlightText = HighlightText().apply {
                content = msg.landscapeContent
                needHighLight = true
            }
            highlightContents.contents = ArrayList<HighlightText>().apply { add(highlightText) }
            highlightContents.highLightColor = "#FFFFFF"

            roomNotifyExtra.content = highlightContents
            roomNotifyMessage.extra = roomNotifyExtra
            roomNotifyMessage.schema = ""

            val baseMessage = BaseMessage().apply {
                roomId = room?.id ?: 0L
                // messageId is a random value from 0 to 9,999,999. roomId falls back to 0 when no
                // room was resolved.
                messageId = Random().nextInt(10000000).toLong()
            }
            roomNotifyMessage.baseMessage = baseMessage

            // Goes to the manager stored at registration. If no manager was found, the
            // notification is dropped.
            manager?.insertMessage(roomNotifyMessage)
        }
    }

    // =========================================================================
    // 生命周期
    // =========================================================================

    override fun onCleared(): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            35815
        )
        if (result.isSupported) return

        // Unregisters this listener from the manager it was added to at registration. Then the
        // flag is cleared so a later registerMessageListeners call is not skipped.
        manager?.removeMessageListener(this)
        super.onCleared()
        initialized = false
    }

    /**
     * 资源加载完成回调
     */
    interface ResourceCallback {
        /**
         * Receives the file path reported by ResourceLoadTask, which is never null here.
         */
        fun onResourceLoaded(path: String)
    }

    /**
     * 动态边框资源回调
     */
    class BorderResourceCallback(
        private val viewModel: CeremonyViewModel,
        private val borderInfo: RoomBorderInfo
    ) : ResourceCallback {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onResourceLoaded(path: String) {
            val result = PatchProxy.proxy(arrayOf<Any>(path), this, changeQuickRedirect, false, 35811)
            if (result.isSupported) return

            // The border's own duration is reused, so the video shows as long as the message
            // specifies.
            viewModel.videoLiveData.value = DynamicBorderModel(path, borderInfo.duration)
            // The effect id is the asset id written in decimal; asset 1234 is logged as "1234".
            viewModel.reportEffectShow(null, borderInfo.dynamicBorderInfo.assetId.toString())
        }
    }

    /**
     * 资源加载任务
     */
    class ResourceLoadTask(private val callback: ResourceCallback) : GiftAssetsUpdateListener() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Forwards the path to the callback, but only after the base listener has handled the
         * event. A null path is not forwarded.
         */
        public override fun onFileReady(id: Long, path: String?) {
            val result = PatchProxy.proxy(arrayOf<Any?>(id, path), this, changeQuickRedirect, false, 35813)
            if (result.isSupported) return

            super.onFileReady(id, path)
            if (path != null) {
                callback.onResourceLoaded(path)
            }
        }

        /**
         * A fixed tag that names the loadResource caller for this listener.
         */
        override fun getTag(): String = "CeremonyViewModel.loadResource"
    }
}
