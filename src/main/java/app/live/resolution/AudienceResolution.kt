/*
 * Selects the stream quality a live-room viewer watches and keeps it in step with the server.
 * `initResolution` reads the room and live mode from a `DataCenter`, fills the shared quality
 * list, picks a starting sdk key from the cached last choice or a fallback, and registers the
 * toolbar button when stream control is on. All state sits in companion fields shared by the
 * singleton and the static helpers, so `initResolution` must run first; until then switching,
 * reporting and `handlePullStreamUpdate` return early or find nothing. When the server asks for
 * another push level, `handlePullStreamUpdate` refreshes the room after a random delay. The
 * remaining helpers translate between resolution keys and display labels and choose resolutions
 * for episode and replay playback.
 */
package app.live.resolution

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.logging.LogUtils
import app.core.ServiceLocator
import app.common.util.LiveTypeHelper
import app.common.util.common
import app.common.util.rx.AutoDisposeHelper
import app.events.EventBus
import app.flags.LiveFeatureToggles
import app.live.message.BaseMessage
import app.live.room.InteractionViewModel
import app.live.room.VsPlayerContext
import app.live.events.StreamInfo
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room3.StreamUrlResolver
import app.live.prefs.PrefValue
import app.live.model3.LiveMode
import live.util.VideoModelParser
import app.network.api.NetworkManager
import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.message.model.PullStreamUpdateMessage
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData.Quality
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.common.util.NetworkUtils
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoRef
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * audience resolution middleware
 */
class AudienceResolution private constructor() {

    /**
     * Built on first access; the last-played name is read when choosing a default sdk key and
     * written by `setCurrentResolutionByRoom`.
     */
    private val lastPlayResolutionPrefDelegate = lazy(LastPlayResolutionProvider)
    private val redDotPrefDelegate = lazy(RedDotNeedShowProvider)

    fun getLastPlayResolutionPref(): PrefValue<String> {
        return lastPlayResolutionPrefDelegate.value
    }

    fun getRedDotPref(): PrefValue<Boolean> {
        return redDotPrefDelegate.value
    }

    /**
     * Only a config value of exactly 1 turns switching on; 0, 2 or any other value leaves it off.
     */
    fun isResolutionSwitchEnabled(): Boolean {
        val resSwitch = LiveConfigSettingKeys.LIVE_AUDIENCE_RESOLUTION_SWITCH.value
        return resSwitch == 1
    }

    fun reportDefinitionSetting(resolutionName: String) {
        // Nothing is tracked before `initResolution` has stored a data center, or after that data
        // center has been collected.
        if (dataCenterRef?.get() == null) {
            return
        }
        val params = hashMapOf("show_type" to "icon", "definition" to resolutionName).apply {
            put("live_type", LiveTypeHelper.typeToString(dataCenterRef?.get()?.get("data_live_mode", LiveMode.VIDEO)))
        }
        val eventParams = EventParams().apply {
            page = "live_detail"
            category = "live"
            actionType = "other"
        }
        EventTracker.getInstance().track("livesdk_definition_setting", params, Room::class.java, eventParams)
    }

    fun updateCurrentQuality(defaultQuality: LiveCoreSDKData, resolutionName: String) {
        // Keeps the current level if some enabled entry still has it; with no current quality it
        // searches for level -1. Otherwise it uses the entry whose level equals the default
        // quality from `defaultQuality`'s pull options. Example: the current level is 3 but the
        // level-3 entry is disabled, and the default level is 2, so the level-2 entry is chosen.
        val matchedQuality = qualityList.firstOrNull { it.enable && it.level == (currentQuality?.level ?: -1) }
            ?: qualityList.firstOrNull { it.level == defaultQuality.pullData?.options?.defaultQuality?.level }
        val oldQuality = currentQuality?.level
        currentQuality = matchedQuality
        // A switch event goes out only when the level really changed. If nothing matched,
        // `currentQuality` becomes null and `postStreamSwitchInfo` returns without posting.
        if (matchedQuality?.level != oldQuality) {
            LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "reset stream data and replay")
            postStreamSwitchInfo(resolutionName)
        }
    }

    private fun postStreamSwitchInfo(resolutionName: String) {
        val quality = currentQuality ?: return
        // Marks the shared `Quality` object as playable, which makes it count in
        // `canShowResolutionIcon`.
        quality.enable = true
        val switchEvent = StreamInfo(quality.name, resolutionName, "", null)
        // The stream is reset and the event is flagged as not user-triggered, because this switch
        // comes from a stream data update, not from the viewer.
        switchEvent.resetStream = true
        switchEvent.sdkKey = quality.sdkKey
        switchEvent.userTriggered = false
        EventBus.getInstance().post(switchEvent)
    }

    /**
     * The parameter shadows the companion list, hence the qualified name. The list is cleared
     * first, so repeated calls never pile up duplicates.
     */
    fun setQualityList(qualityList: List<Quality>) {
        AudienceResolution.qualityList.clear()
        if (LiveFeatureToggles.isRoomOptEnabled()) {
            // 只有2档，选择优先级排序
            val mQualityList = qualityList
            // With the toggle on, at most two entries are kept and swapped: input [a, b, c] gives
            // [b, a], and input [a] gives [a].
            if (mQualityList.size >= 2) {
                AudienceResolution.qualityList.add(mQualityList[1])
            }
            if (mQualityList.isNotEmpty()) {
                AudienceResolution.qualityList.add(mQualityList[0])
            }
        } else {
            // Without the toggle the whole list is kept in reverse: [a, b, c] gives [c, b, a].
            AudienceResolution.qualityList.addAll(qualityList.reversed())
        }
    }

    /**
     * Takes the second entry when there are at least two, else the first, else "origin". This is
     * the same entry that `setQualityList` puts first when the toggle is on.
     */
    fun pickFallbackSdkKey(qualityList: List<Quality>): String {
        return if (qualityList.size >= 2) {
            qualityList[1].sdkKey
        } else if (qualityList.isNotEmpty()) {
            qualityList[0].sdkKey
        } else {
            DEFAULT_KEY
        }
    }

    fun getDefaultSdkKey(streamUrl: StreamUrl?): String? {
        // 会尝试从缓存读取, 如果拿不到默认下发
        return if (streamUrl == null) {
            null
        } else {
            if (!streamUrl.vPassDefault) {
                // 服务端没下发透传, 使用cache
                val lastResolution = streamUrl.qualityList.firstOrNull {
                    it.name == getLastPlayResolutionPref().get()
                }
                // The cached name is used only if it still names an entry in this room's list;
                // otherwise control falls through to the fallback below.
                if (lastResolution != null) {
                    LogUtils.info(TAG, "vPassDefault:${streamUrl.vPassDefault}")
                    return StreamUrlResolver.pickQualityKey(streamUrl, lastResolution, InteractionViewModel.getOrCreate()?.isAnchor2?.value)
                }
            }
            // Under the room-opt toggle the fallback comes from the list order, otherwise from the
            // server's multi-stream default.
            if (LiveFeatureToggles.isRoomOptEnabled()) {
                pickFallbackSdkKey(streamUrl.qualityList)
            } else {
                streamUrl.multiStreamDefaultQualitySdkKey
            }
        }
    }

    // 不看vPassDefault, 直接按缓存的清晰度取
    private fun getSdkKeyForMergedRoom(streamUrl: StreamUrl?): String? {
        if (streamUrl == null) {
            return null
        }
        val lastResolution = streamUrl.qualityList.firstOrNull {
            it.name == getLastPlayResolutionPref().get()
        }
        // Same fallback order as `getDefaultSdkKey`, but the cached name is tried even when the
        // server passes a default.
        return if (lastResolution != null) {
            StreamUrlResolver.pickQualityKey(streamUrl, lastResolution, InteractionViewModel.getOrCreate()?.isAnchor2?.value)
        } else if (LiveFeatureToggles.isRoomOptEnabled()) {
            pickFallbackSdkKey(streamUrl.qualityList)
        } else {
            streamUrl.multiStreamDefaultQualitySdkKey
        }
    }

    /**
     * Stream control turns on only for a positive control type while switching is enabled.
     * Otherwise `streamControlType` keeps its earlier value and no button is registered.
     */
    private fun initStreamControl(room: Room, toolbarManager: ToolbarManager3?) {
        if (room.streamUrl.streamControlType > 0 && isResolutionSwitchEnabled()) {
            streamControlType = room.streamUrl.streamControlType
            // A missing push level is stored as 0, and `handlePullStreamUpdate` then ignores every
            // update.
            currentStreamLevel = room.streamUrl.liveCoreSDKData?.pushData?.pushStreamLevel?.toInt() ?: 0
            toolbarManager?.register(ToolbarButton.AUDIENCE_RESOLUTION, ResolutionToolbarBehavior(room))
            if (currentStreamLevel == 0) {
                LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "init resolution : error level -> 0 ! ")
            }
        } else {
            LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "init resolution : disable audience switch resolution function")
        }
    }

    /**
     * A pending room refresh, handed to StreamLevelHandler; its callback is the refreshed room,
     * gone once that room is collected.
     */
    interface Listener {
        val callback: Room?
    }

    companion object {
        /**
         * Used when no sdk key can be derived from the room.
         */
        private const val DEFAULT_KEY = "origin"

        private const val TAG_AUDIENCE_RESOLUTION = "audience_resolution"
        private const val TAG = "strategy_tag"

        /**
         * The only instance, because the constructor is private.
         */
        @JvmField
        val instance: AudienceResolution = AudienceResolution()

        /**
         * Maps lower-case keys to display labels. `getResolutionLabel` reads it forwards and
         * `getResolutionKey` searches it backwards; every label is distinct, so the search order
         * does not matter.
         */
        @JvmField
        val resolutionLabels = hashMapOf(
            "240p" to "流畅 240P",
            "360p" to "标清 360P",
            "480p" to "高清 480P",
            "540p" to "高清 540P",
            "720p" to "超清 720P",
            "1080p" to "蓝光 1080P",
            "1080p 50fps" to "蓝光 1080P 50帧",
            "1080p 60fps" to "蓝光 1080P 60帧",
            "1080p 120fps" to "蓝光 1080P 120帧",
            "2k" to "2K",
            "4k" to "4K",
            "2k 50fps" to "2K 50帧",
            "4k 50fps" to "4K 50帧",
            "2k 60fps" to "2K 60帧",
            "4k 60fps" to "4K 60帧",
            "2k 120fps" to "2K 120帧",
            "4k 120fps" to "4K 120帧",
            "hdr" to "音画增强",
        )

        /**
         * Used by `getResolutionLabel` in Chinese mode; it accepts both tier names and short codes
         * such as "sd", which maps to "高清 480P".
         */
        @JvmField
        val resolutionAliases = hashMapOf(
            "标清" to "标清 360P",
            "高清" to "高清 480P",
            "超清" to "超清 720P",
            "蓝光" to "蓝光 1080P",
            "原画" to "原画",
            "ld" to "标清 360P",
            "sd" to "高清 480P",
            "hd" to "超清 720P",
            "uhd" to "蓝光 1080P",
            "origin" to "原画",
            "hdr" to "音画增强"
        )

        /**
         * Used for the reverse search in `getResolutionKey` when Chinese labels are requested.
         */
        @JvmField
        val chineseResolutionLabels = hashMapOf(
            "标清" to "标清 360P",
            "高清" to "高清 480P",
            "超清" to "超清 720P",
            "蓝光" to "蓝光 1080P",
            "原画" to "原画",
            "hdr" to "音画增强"
        )

        /**
         * Held weakly so the room can still be collected. A null reference is also treated as "not
         * initialised" by `handlePullStreamUpdate` and `reportDefinitionMonitor`.
         */
        var roomRef: WeakReference<Room>? = null
        private var dataCenterRef: WeakReference<DataCenter>? = null
        /**
         * Its order is set by `setQualityList`, and it is cleared at the start of every
         * `initResolution`.
         */
        val qualityList = ArrayList<Quality>()

        @JvmField
        var currentQuality: Quality? = null
        /**
         * Starts at 1 and is overwritten only when `initStreamControl` sees a positive type.
         */
        private var streamControlType = 1

        @JvmField
        var currentStreamLevel = 0
        /**
         * Holds first the delay timer and then the room request, so a single `dispose` cancels
         * whichever stage is pending.
         */
        private var pendingRefreshDisposable: Disposable? = null

        @SuppressLint("CheckResult")
        @JvmStatic
        fun handlePullStreamUpdate(message: BaseMessage, context: Context?) {
            // Each guard drops the update: wrong message type, no room yet, switching off, stream
            // control off, or a context that cannot bind auto-dispose.
            if (message !is PullStreamUpdateMessage) return
            if (roomRef == null) return
            if (!instance.isResolutionSwitchEnabled()) return
            if (streamControlType <= 0) return
            if (context !is LifecycleOwner) return

            if (currentStreamLevel == 0) {
                LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "handlePullStreamUpdate -> don't need change stream level")
                return
            }
            // 已经是服务端规定档位
            if (currentStreamLevel == message.pushStreamLevel) {
                LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "handlePullStreamUpdate -> don't need change stream level")
                return
            }

            // Cancels any earlier pending refresh, so at most one is in flight.
            pendingRefreshDisposable?.dispose()
            // The delay is uniform in 0 to max-1 seconds: `recommendSeconds` of 10 gives 0 to 9,
            // and 0 or less gives 0 to 59. Because zero and negative values are replaced,
            // `nextInt` always gets a positive bound.
            val maxRandomSeconds = if (message.recommendSeconds <= 0) 60 else message.recommendSeconds
            pendingRefreshDisposable = Observable.timer(Random().nextInt(maxRandomSeconds).toLong(), TimeUnit.SECONDS)
                .`as`(AutoDisposeHelper.bind(context as? LifecycleOwner))
                .subscribe(object : Consumer<Long>, Listener {
                    // Read each time it is accessed, so `StreamLevelHandler` sees the current
                    // room, or null once it is collected.
                    override val callback: Room?
                        get() = roomRef?.get()

                    override fun accept(t: Long) {
                        // A collected room produces a request with id -1.
                        val room = roomRef?.get()
                        // Stores the request so a later `dispose` or re-init cancels it. The
                        // request runs on the io scheduler and its result arrives on the main
                        // thread.
                        pendingRefreshDisposable = NetworkManager.getInstance().getService(RoomRetrofitApi::class.java)
                            .getRoomInfoByScene(room?.id ?: -1L, "aweme_in_room_refresh")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(StreamLevelHandler(this), ResolutionErrorHandler)
                    }
                }, ResolutionErrorHandler)
        }

        @SuppressLint("CheckResult")
        @JvmStatic
        fun initResolution(dataCenter: DataCenter?, toolbarManager: ToolbarManager3?) {
            // Reset before validation, so an early return leaves an empty list and no pending
            // refresh; `roomRef`, `dataCenterRef` and `currentQuality` keep their previous values
            // on those returns.
            qualityList.clear()
            pendingRefreshDisposable?.dispose()

            if (dataCenter == null) {
                LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "null datacenter")
                return
            }

            val room = dataCenter.get<Room?>("data_room", null)
            val liveMode = dataCenter.get<LiveMode?>("data_live_mode", null)
            // 音频直播不展示
            if (liveMode == null || liveMode == LiveMode.AUDIO) {
                LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "audio room don't show resolution")
                return
            }

            // All four stream fields are needed to build the list and choose a default.
            if (room == null || room.streamUrl == null || !room.isMultiPullDataValid || room.streamUrl.defaultQuality == null) {
                LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "init resolution : error stream params")
                return
            }
            instance.setQualityList(room.streamUrl.qualityList)
            roomRef = WeakReference(room)
            dataCenterRef = WeakReference(dataCenter)

            val defaultResolutionSdkKey: String
            // Only an explicit true counts as merged; a missing view model or room counts as not
            // merged.
            val merged = InteractionViewModel.getOrCreate(dataCenter)?.currentRoom?.value?.isMergeValvoDor == true
            // in 合播: 强制根据本地缓存, 来决定接下来的清晰度(区间)
            defaultResolutionSdkKey = if (merged) {
                instance.getSdkKeyForMergedRoom(room.streamUrl) ?: DEFAULT_KEY
            } else {
                instance.getDefaultSdkKey(room.streamUrl) ?: DEFAULT_KEY
            }
            // Stays null if no entry carries the chosen key, for example when "origin" is not in
            // the list.
            currentQuality = qualityList.find {
                it.sdkKey == defaultResolutionSdkKey
            }
            // Runs last, after `roomRef` is set, because the toolbar behaviour receives this room.
            instance.initStreamControl(room, toolbarManager)
        }

        @JvmStatic
        fun showResolutionSettings() {
            val map = hashMapOf("show_type" to "icon")
            map["live_type"] = LiveTypeHelper.typeToString(dataCenterRef?.get()?.get("data_live_mode", LiveMode.VIDEO))
            // The log field is sent empty once the room has been collected.
            map["log_pb"] = roomRef?.get()?.log_pb ?: ""
            val eventParams = EventParams().apply {
                category = "live"
                actionType = "click"
            }
            EventTracker.getInstance().track("livesdk_definition_setting_button", map, Room::class.java, eventParams)
        }

        @JvmStatic
        fun reportDefinitionMonitor(operationScene: String) {
            val q = currentQuality
            // Skipped for audio rooms, before initialisation and when no quality is selected.
            if (dataCenterRef?.get()?.get<LiveMode>("data_live_mode") == LiveMode.AUDIO || roomRef == null || q == null) return
            val map: MutableMap<String, String> = HashMap()
            // A nameless quality is reported as "自动".
            map["definition"] = q.name ?: "自动"
            map["definition_reason"] = operationScene
            map["resolution"] = q.resolution ?: ""
            // Strips every "h", so "h264" is reported as "264".
            map["encoding_format"] = q.encodeFormat?.replace("h", "") ?: ""
            map["live_type"] = LiveTypeHelper.typeToString(dataCenterRef?.get()?.get("data_live_mode", LiveMode.VIDEO))
            map["is_anchor"] = if (dataCenterRef?.get()?.let { common(it) }?.isAnchor == true) "1" else "0"
            EventTracker.getInstance().track("livesdk_performance_definition_monitor", map, Room::class.java, EventParams::class.java)
        }

        @JvmStatic
        fun setCurrentResolutionByRoom(resolutionName: String) {
            LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "setCurrentResolutionByRoom -> $resolutionName")
            // Becomes null if no entry has this name.
            currentQuality = qualityList.find {
                it.name == resolutionName
            }

            // The name is persisted, so the next `initResolution` in any room tries it first.
            instance.getLastPlayResolutionPref().set(resolutionName)

            val iAiService = ServiceLocator.getService(IAiService::class.java)
            if (iAiService != null) {
                val resolutionPredictConfig = LiveSettingKeys.LIVE_AI_RESOLUTION.value
                // 清晰度预测模型开关
                if (resolutionPredictConfig != null && resolutionPredictConfig.resolutionPredictMode && resolutionPredictConfig.recordRoomEnable) {
                    roomRef?.get()?.let {
                        iAiService.setRoomListNotToPredictResolution(it)
                    }
                }
            }

            // Reported only after `currentQuality` is updated, so the event carries the new
            // choice.
            reportDefinitionMonitor("audience_change")
        }

        /**
         * canShowResolutionIcon: 开关打开且有多个可用清晰度时显示入口
         */
        @JvmStatic
        fun canShowResolutionIcon(): Boolean {
            return if (instance.isResolutionSwitchEnabled() && qualityList.isNotEmpty()) {
                // 所有quality都不支持播放, 此时仍不显示入口
                if (!qualityList.any { it.enable }) {
                    LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "resolution icon can show -> false, no enable resolution")
                    return false
                }
                // A single enabled quality gives nothing to switch to, so the entry needs at least
                // two enabled items.
                qualityList.count { it.enable } > 1
            } else {
                LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "resolution icon can show -> false, disable or empty resolution list")
                false
            }
        }

        @JvmStatic
        fun getResolutionKey(useChinese: Boolean, value: String): String {
            // Returns the key whose label equals the value. If nothing matches, Chinese mode
            // returns the value itself and the other mode returns "1080p". Example: (false, "超清
            // 720P") gives "720p".
            val labels = if (useChinese) chineseResolutionLabels else resolutionLabels
            for ((key, label) in labels) {
                if (TextUtils.equals(label, value)) {
                    return key
                }
            }
            return if (useChinese) value else "1080p"
        }

        @JvmStatic
        fun getResolutionLabel(useChinese: Boolean, key: String?): String {
            // A null key gives an empty label; an unknown key is returned unchanged. Example:
            // (true, "sd") gives "高清 480P".
            if (key == null) {
                return ""
            }
            val label = if (useChinese) resolutionAliases else resolutionLabels
            return label[key] ?: key
        }

        @JvmStatic
        fun hasMultipleResolutions(dataCenter: DataCenter): Boolean {
            // True only when more than one source exists. Replays count stream addresses; other
            // episodes count the supported resolutions of the parsed video model. A missing player
            // context gives false.
            var multipleResolutions = false
            val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
            if (vsPlayerContext?.isVSVideoReplay?.value == true) {
                val episode = vsPlayerContext.episode?.value
                val streamAddrList = episode?.video?.replayStreamUrl?.streamAddrList
                multipleResolutions = (streamAddrList?.size ?: 0) > 1
            } else {
                val videoModel = VideoModelParser.parseVideoModel(vsPlayerContext?.episode?.value?.playVideoModel)
                multipleResolutions = videoModel != null && (videoModel.supportResolutions?.size ?: 0) > 1
            }
            return multipleResolutions
        }

        @JvmStatic
        fun getResolutionNames(dataCenter: DataCenter): List<String> {
            val resolutionList: MutableList<String> = ArrayList()
            val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
            // Names come from the same two sources as `hasMultipleResolutions`, so the two stay
            // consistent.
            if (vsPlayerContext?.isVSVideoReplay?.value == true) {
                val episode = vsPlayerContext.episode?.value
                val streamAddrList = episode?.video?.replayStreamUrl?.streamAddrList
                if (streamAddrList != null) {
                    for (streamAddr in streamAddrList) {
                        resolutionList.add(streamAddr.resolutionName)
                    }
                }
            } else {
                val videoModel = VideoModelParser.parseVideoModel(vsPlayerContext?.episode?.value?.playVideoModel)
                if (videoModel != null) {
                    for (videoRef in videoModel.supportResolutions) {
                        // Each resolution is turned into its key string and mapped through
                        // `resolutionLabels`; keys with no label are kept as they are.
                        resolutionList.add(getResolutionLabel(false, videoRef.toString(VideoRef.TYPE_VIDEO)))
                    }
                }
            }
            return resolutionList
        }

        @JvmStatic
        fun pickDefaultResolution(supportResolutions: Array<Resolution>?, context: Context?): Resolution {
            // Without a context the network type cannot be checked, so the standard resolution is
            // used.
            if (context == null) {
                return Resolution.Standard
            }
            if (supportResolutions != null && supportResolutions.isNotEmpty()) {
                // The configured default differs between Wi-Fi and other networks.
                val defaultResolutionStr = if (NetworkUtils.isWifi(context)) {
                    LiveConfigSettingKeys.VS_VIDEO_DEFAULT_RESOLUTION.value.videoDefaultResolutionWifi
                } else {
                    LiveConfigSettingKeys.VS_VIDEO_DEFAULT_RESOLUTION.value.videoDefaultResolutionNet
                }
                var defaultResolution: Resolution? = null
                for (resolution in supportResolutions) {
                    if (resolution.toString(VideoRef.TYPE_VIDEO) == defaultResolutionStr) {
                        defaultResolution = resolution
                        break
                    }
                }
                if (defaultResolution == null) {
                    // When no entry matches the configured name, the last entry is used: [a, b, c]
                    // gives c.
                    defaultResolution = supportResolutions[maxOf(0, supportResolutions.size - 1)] // 该清晰度不存在时取列表最后一项
                }
                return defaultResolution
            }
            return Resolution.Standard
        }

        @JvmStatic
        fun isHdrResolution(name: String?): Boolean {
            LogUtils.debug(TAG_AUDIENCE_RESOLUTION, "is HDR resolution:" + name)
            // Matches either the raw key "hdr" or its display label.
            return name == "hdr" || name == resolutionLabels["hdr"]
        }
    }

}
