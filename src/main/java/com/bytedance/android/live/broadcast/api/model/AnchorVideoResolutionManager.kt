/*
 * Holds the anchor's chosen video resolution as process-wide state and lets the anchor change it
 * from a picker dialog. The dialog lists the offered resolutions and marks the one whose key
 * equals selectedKey. When the anchor picks a resolution during a live stream, a change request
 * goes to the server through ResolutionApi. Otherwise the key is applied locally through
 * setSelectedResolution and then saveResolution, which stores it per stream mode and reports a
 * monitor value. currentResolutionText holds the label of the selected item; the picker compares
 * picks against it, and the performance report sends it.
 */
package com.bytedance.android.live.broadcast.api.model

import app.prefs.LiveSettingKeys2
import android.content.Context
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.HashMap
import app.broadcast.resolution.ErrorLogConsumer
import app.broadcast.resolution.ResolutionItem
import app.broadcast.resolution.ResolutionSwitchConsumer
import app.broadcast.monitor.BroadcastConfig2
import app.broadcast.monitor.buildBroadcastMonitor
import app.core.ServiceLocator
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.common.util.LiveTypeHelper
import app.common.util.ToastUtils
import app.logging.LogUtils
import app.live.interaction.AudienceResolutionDialog
import app.live.interaction.NameStatusPair
import app.prefs.LivePluginProperties
import app.live.stats.EventTracker
import app.live.model3.LiveMode
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import com.bytedance.retrofit2.http.FieldMap

object AnchorVideoResolutionManager {

    /**
     * The offered items, which every key or text lookup here searches. If the list is empty, the
     * picker only logs and returns.
     */
    var resolutions: List<ResolutionItem> = emptyList()

    var pendingKey: String = ""
    /**
     * Set by setSelectedResolution even when no offered item has the key. Both the picker's
     * selected mark and getResolutionBackground read it.
     */
    var selectedKey: String = ""

    /**
     * The label of the selected item, changed only when setSelectedResolution finds an item with
     * the key.
     */
    val currentResolutionText = NextLiveData<String?>()

    /**
     * The in-flight remote change request. Each new request disposes it first, so only the latest
     * pick's response reaches its consumer.
     */
    private var changeResolutionDisposable: Disposable? = null

    var defaultKey: String = ""
    /**
     * Its enum name is the map key under which saveResolution stores the resolution, so each
     * stream mode keeps its own choice.
     */
    var streamType: LiveMode = LiveMode.VIDEO

    var activeRef = WeakReference<RemoteStreamHandler>(null)

    /**
     * liveStream chooses the path for a pick: ask the server (true) or switch locally and toast
     * (false). A null context or empty list shows nothing.
     */
    fun showResolutionPicker(context: Context?, room: Room?, liveStream: Boolean) {
        if (resolutions.isEmpty() || context == null) {
            logMessage("showResolutionPicker failed")
            return
        }

        AudienceResolutionDialog(
            context,
            resolutions.map { NameStatusPair(it.text, if (it.key == selectedKey) "selected" else "unselected") },
            fun(resolutionText: String) {
                // Picking the label already shown does nothing, and no event is sent.
                if (currentResolutionText.value == resolutionText) {
                    logMessage("selected same resolution")
                    return
                }

                // The event is sent before the text is matched to an item, so it goes out even
                // when no item has that text.
                reportCancelResolution(
                    "livesdk_anchor_definition_setting",
                    room,
                    resolutionText
                )
                // Matching takes the first hit, so when two items share a text, the earlier item
                // wins.
                val resolution = resolutions.firstOrNull { item -> item.text == resolutionText }
                resolution?.let {
                    // A second guard by key covers a shown label and a selectedKey that disagree.
                    if (it.key == selectedKey) {
                        return
                    }

                    if (liveStream) {
                        sendChangeResolutionRequest(it, room, context)
                    } else {
                        // Read before setSelectedResolution overwrites the label, so the toast
                        // check below compares the old label with the new one.
                        val previousText = currentResolutionText.value
                        setSelectedResolution(it.key)
                        saveResolution(selectedKey)
                        reportPerformanceDefinition("anchor_change", room)
                        // Toast only with a room, and only when the label actually changed.
                        if (room != null && previousText != it.text) {
                            // Only the first word of the resolution text is shown
                            ToastUtils.showToast("已切换到${it.text.split(" ").first()}")
                        }
                    }
                }
            }
        ).show()
    }

    /**
     * Reports a value and records the key as defaultTag only when the key differs from defaultTag
     * and is uhd, hd, sd or ld. For example, "hd" after "sd" reports 720P. Any other key skips the
     * report but is still stored below.
     */
    internal fun saveResolution(resolutionKey: String) {
        if(resolutionKey!=BroadcastConfig2.defaultTag) {
            if ( resolutionKey == "uhd") {
                buildBroadcastMonitor("garvinia_report_video_resolution", "room").value("1080P").build()
                    .report()
                BroadcastConfig2.defaultTag = resolutionKey
            } else if (resolutionKey == "hd") {
                buildBroadcastMonitor("garvinia_report_video_resolution", "room").value("720P").build()
                    .report()
                BroadcastConfig2.defaultTag = resolutionKey
            } else if (resolutionKey == "sd") {
                buildBroadcastMonitor("garvinia_report_video_resolution", "room").value("540P").build()
                    .report()
                BroadcastConfig2.defaultTag = resolutionKey
            } else if (resolutionKey == "ld") {
                buildBroadcastMonitor("garvinia_report_video_resolution", "room").value("480P").build()
                    .report()
                BroadcastConfig2.defaultTag = resolutionKey
            }
        }
        // Changes the stored map in place and assigns it back through the setting's setter. For
        // example, streamType VIDEO with key "hd" sets map["VIDEO"] = "hd".
        LiveSettingKeys2.LIVE_ANCHOR_RESOLUTION_KEY.value =
            LiveSettingKeys2.LIVE_ANCHOR_RESOLUTION_KEY.value.also {
                val modeStr = streamType.name
                it[modeStr] = resolutionKey
            }
    }

    private fun sendChangeResolutionRequest(
        resolution: ResolutionItem,
        room: Room?,
        context: Context?
    ) {
        // Without both, the request cannot be built, so the pick is dropped and no local state
        // changes.
        if (context == null || room == null) {
            return
        }
        //远程切清晰度
        val params = HashMap<String, String>()
        params["resolution_key"] = resolution.key
        // A null room id is sent as an empty string.
        params["room_id"] = room.idStr ?: ""
        params["stream_id"] = room.streamIdStr

        // Disposes the earlier request only while it is still active.
        if (changeResolutionDisposable != null && !changeResolutionDisposable!!.isDisposed) {
            changeResolutionDisposable?.dispose()
        }
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // success consumer receives the item and the room; errors go to ErrorLogConsumer. Nothing
        // local is changed here.
        changeResolutionDisposable = NetworkManager.getInstance()
            .getService(ResolutionApi::class.java)
            .changeResolution(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResolutionSwitchConsumer<ApiResponse<AnchorResolutionInfo>>(
                    resolution,
                    room
                ), ErrorLogConsumer
            )
    }

    /**
     * The toolbar icon for the selected resolution key (the keys saveResolution knows); 0, no
     * icon, for any other key.
     */
    fun getResolutionBackground(): Int = when (selectedKey) {
        "uhd" -> R.drawable.garvinia_ic_anchor_resolution_uhd
        "hd" -> R.drawable.garvinia_ic_anchor_resolution_hd
        "sd" -> R.drawable.garvinia_ic_anchor_resolution_sd
        "ld" -> R.drawable.garvinia_ic_anchor_resolution_ld
        else -> 0
    }

    /** The offered resolution with this key, or null when none has it. */
    fun getResolution(key: String): ResolutionItem? = resolutions.firstOrNull { it.key == key }

    fun logMessage(message: String) {
        LogUtils.debug("anchor_resolution", message)
    }

    /**
     * Sets the key before the lookup. If no item has the key, the label keeps its old value and no
     * log line is written.
     */
    fun setSelectedResolution(resolutionKey: String) {
        this.selectedKey = resolutionKey
        val keyItem = resolutions.firstOrNull { it.key == resolutionKey }
        if (keyItem != null) {
            this.currentResolutionText.value = keyItem.text
            logMessage("${this.streamType.name} update currentResolutionText : ${this.currentResolutionText.value}")
        }
    }

    private fun reportCancelResolution(
        page: String,
        room: Room?,
        resolutionText: String
    ) {
        // If the user service or the user is missing, anchor_id becomes the string "null".
        // event_page tells the in-room picker apart from the pre-stream page by whether a room was
        // given.
        val params =
            mutableMapOf<String, String>(
                "live_type" to LiveTypeHelper.typeToString(streamType), //视频流和音频流
                "anchor_id" to ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId.toString(),
                "event_page" to if (room != null) "live_take_detail" else "live_take_page", //开播页面/直播间开播
                "show_type" to "icon",
                "definition" to resolutionText
            )
        EventTracker.getInstance().sendLog(
            page,
            params,
            Room::class.java
        )
    }

    /**
     * Reports the resolution currently set for the live room.
     */
    internal fun reportPerformanceDefinition(definitionReason: String, roomInitStat: Room?) {
        // Without a room there are no stream or owner fields, so nothing is sent.
        if (roomInitStat == null) {
            return
        }

        val eventPage =
            EventTracker.getInstance()
        // definition is the current label, so it is sent as null when no selection has matched an
        // item.
        val params =
            mutableMapOf<String, String?>(
                "definition" to currentResolutionText.value,
                "definition_reason" to definitionReason,
                "encoding_format" to if (roomInitStat.streamUrl?.streamUrlExtra?.isEnableH265 ?: false) "265" else "264",
                "live_type" to LiveTypeHelper.typeToString(roomInitStat.streamType),
                "is_anchor" to "1",
                "anchor_id" to roomInitStat.ownerUserId.toString()
            )
        eventPage.sendLog(
            "performance_definition_monitor",
            params,
            Room::class.java
        )
    }

    /**
     * A network service whose methods send their map entries as form fields to the given paths;
     * both return the same resolution info response.
     */
    interface ResolutionApi {
        @ApiParamsMarker
        @ApiPath("/webcast/room/change_resolution/")
        fun changeResolution(@FieldMap params: Map<String, String>): Observable<ApiResponse<AnchorResolutionInfo>>

        @ApiParamsMarker
        @ApiPath("/webcast/room/recommend_resolution/")
        fun queryRecommendResolution(@FieldMap params: Map<String, String>): Observable<ApiResponse<AnchorResolutionInfo>>
    }
}
