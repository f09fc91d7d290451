/*
 * Processes each new SEI string from the player in fixed stages. It records a timestamp, keeps the
 * widget's stored SEI in step with payloads from recognised sources, and then either switches
 * orientation or updates the grid layout. It checks the room type against allowed versions,
 * applies a server-configured layout to matching streams, and finally passes the SEI on when a
 * link session or setting allows. All stages read and write state on the shared LivePlayerWidget
 * and its helpers, so order matters: the orientation step reads the extraJson that the filter
 * stage writes.
 */
package app.live.interaction

import android.content.res.Configuration
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import app.common.image.ChatFilterConfig
import app.common.image.LiveRoomStateHolder
import app.common.util.ScreenUtils2
import app.common.util.notch.VendorCompatUtils
import app.events.EventBus
import app.live.config.LayoutConfig
import app.live.events.RoomResult
import app.live.interact.pk.PkWidgetHost
import live.base.robust.link.LinkCrossRoomDataHolder
import live.base.robust.LinkInRoomDataHolder
import app.live.model3.LiveMode
import app.live.player.state2.LinkPlayerState
import app.live.callback.SeiListener
import app.overlay.ui.PlaybackControl
import app.thirdparty.ThirdPartyLiveHelper
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * firstFrameFlag is a shared Ref so that it can be seen outside this observer; here it is only
 * read and then cleared.
 */
class SeiChangeObserver<T : String?>(
    private val playerWidget: LivePlayerWidget,
    private val firstFrameFlag: Ref.BooleanRef
) : Observer<T> {

    @Suppress("LocalVariableName", "CyclomaticComplexMethod", "LongMethod")
    override fun onChanged(sei: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sei), this, changeQuickRedirect, false, 42452).isSupported) {
            return
        }
        // While the widget's view is invalid, no stage runs and no stored state changes.
        if (!playerWidget.isViewValid) {
            return
        }
        // The timestamp is skipped only for a landscape audio stream. Otherwise {"ts":1000} stores
        // 1000, {} stores the current time, and a non-JSON string throws and is caught.
        if (sei != null && (!playerWidget.isLandscape || playerWidget.session.streamType != LiveMode.AUDIO)) {
            try {
                val _sei = JSONObject(sei)
                playerWidget.lastResumeTime = _sei.optLong("ts", System.currentTimeMillis())
            } catch (e: JSONException) {
                // not a JSON payload; the previous timestamp stays
            }
        }
        // the stored SEI is only replaced by one from a known streaming source
        val roomStateHolder = playerWidget.layoutHelper
        // seiStr starts as the stored SEI, so when this call's payload is not recognised, the same
        // value is written back below.
        var seiStr: String? = playerWidget.extraJson
        // A redirect here can supply the whole filter result; if none is registered, the source
        // check below decides.
        val filterResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(seiStr, sei), roomStateHolder, LiveRoomStateHolder.changeQuickRedirect, false, 44151
        )
        if (filterResult.isSupported) {
            seiStr = filterResult.result as String?
        } else {
            val sourceResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(sei), roomStateHolder, LiveRoomStateHolder.changeQuickRedirect, false, 44150
            )
            // Without a redirect, a payload is recognised when it is non-empty JSON that, after
            // any zego unwrapping, has app_data or a GarviNiaSDK source for Android, iOS or
            // Windows. For example {"source":"zego","info":{"app_data":"x"}} passes, while null,
            // empty or malformed input fails.
            val isKnownSource: Boolean = if (sourceResult.isSupported) {
                sourceResult.result as Boolean
            } else if (sei != null && !TextUtils.isEmpty(sei)) {
                try {
                    var seiJson = JSONObject(sei)
                    // A "zego" envelope carries the real payload under "info", so it is unwrapped
                    // before checking for "app_data" or a GarviNiaSDK source.
                    if (seiJson.has("info") && seiJson.has("source")
                        && TextUtils.equals(seiJson.optString("source"), "zego")
                    ) {
                        seiJson = seiJson.get("info") as JSONObject
                    }
                    seiJson.has("app_data")
                        || TextUtils.equals(seiJson.optString("source"), "GarviNiaSDK_Android")
                        || TextUtils.equals(seiJson.optString("source"), "GarviNiaSDK_IOS")
                        || TextUtils.equals(seiJson.optString("source"), "GarviNiaSDK_Windows")
                } catch (e: JSONException) {
                    false
                }
            } else {
                false
            }
            if (isKnownSource) {
                seiStr = sei
            }
        }
        // After this write, extraJson holds either the earlier value or the latest recognised SEI.
        playerWidget.extraJson = seiStr
        val orientation: Int? = playerWidget.configuration?.orientation
        // Without a redirect, checkCompatibleVersion works out the landscape flag from the
        // orientation, which is null when the widget has no configuration.
        val compatResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(playerWidget, orientation), null, LivePlayerWidget.changeQuickRedirect, true, 42487
        )
        val isLivingLandscape: Boolean = if (compatResult.isSupported) {
            compatResult.result as Boolean
        } else {
            playerWidget.checkCompatibleVersion(orientation)
        }
        // checkStreamType turns the landscape flag into the gate used below. When the gate fails
        // and the player controller is showing, the player view is set up again and resized to the
        // screen width.
        val compatibleWithVersion: Boolean =
            playerWidget.checkStreamType(isLivingLandscape)
        if (!compatibleWithVersion) {
            val hostResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(playerWidget), null, LivePlayerWidget.changeQuickRedirect, true, 42558
            )
            val mController: PkWidgetHost = if (hostResult.isSupported) {
                hostResult.result as PkWidgetHost
            } else {
                playerWidget.getPlayerController()
            }
            if (mController.isShowing()) {
                // A redirect can replace setupPlayerView, but the resize always follows.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(playerWidget), null, LivePlayerWidget.changeQuickRedirect, true, 42533
                    ).isSupported
                ) {
                    playerWidget.setupPlayerView()
                }
                playerWidget.resizeVideoView(ScreenUtils2.getSystemScreenWidth(), "onMultiHandleReset", null)
            }
        }
        val widgetSei: String? = playerWidget.extraJson
        // widgetSei is the filtered stored value, not necessarily this call's sei. With a passing
        // gate it drives an orientation switch; otherwise third-party streams are notified and any
        // raw SEI goes to the grid layout helper.
        if (widgetSei != null && compatibleWithVersion) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(playerWidget, (if (isLivingLandscape) 1 else 0).toByte(), widgetSei),
                    null, LivePlayerWidget.changeQuickRedirect, true, 42566
                ).isSupported
            ) {
                playerWidget.switchOrientation(isLivingLandscape, widgetSei)
            }
        } else {
            if (playerWidget.session.streamType == LiveMode.THIRD_PARTY) {
                ThirdPartyLiveHelper.onSeiReceived()
            }
            if (sei != null) {
                val grid_helper: PkStreamLayoutManager =
                    playerWidget.gridLayoutHelper
                val videoView = playerWidget.playerView
                val session = playerWidget.session
                val config: Configuration? = playerWidget.configuration
                grid_helper.onSeiUpdate(sei, videoView, session, config)
            }
        }
        // The room-type check runs only for payloads that mention a GarviNiaSDK source or
        // app_data. This is a plain substring match, so these words anywhere in the string
        // qualify.
        if (sei != null) {
            val j_data_chat: ChatFilterConfig = playerWidget.liveDataHelper
            // When a redirect handles this check, nothing else in the block runs, and label is not
            // updated.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(sei), j_data_chat, ChatFilterConfig.changeQuickRedirect, false, 44025
                ).isSupported
            ) {
                val audienceResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(sei), j_data_chat, ChatFilterConfig.changeQuickRedirect, false, 44024
                )
                val isPcAudience: Boolean = if (audienceResult.isSupported) {
                    audienceResult.result as Boolean
                } else {
                    sei.contains("GarviNiaSDK_Android") || sei.contains("GarviNiaSDK_IOS")
                        || sei.contains("GarviNiaSDK_Windows") || sei.contains("app_data")
                }
                if (isPcAudience) {
                    val equals: Boolean = TextUtils.equals(sei, j_data_chat.label)
                    // a repeated SEI is skipped when duplicate removal is enabled
                    if (!equals || !LiveConfigSettingKeys.SEI_DUPLICATE_REMOVE_ENABLE.value) {
                        val jsonResult: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(sei), j_data_chat, ChatFilterConfig.changeQuickRedirect, false, 44023
                        )
                        // Parsing mirrors the filter stage. Malformed JSON prints a stack trace
                        // and yields null, and label is still set to this SEI.
                        val jsonObject: JSONObject? = if (jsonResult.isSupported) {
                            jsonResult.result as JSONObject?
                        } else if (!TextUtils.isEmpty(sei)) {
                            try {
                                var parsed = JSONObject(sei)
                                if (parsed.has("info") && parsed.has("source")
                                    && TextUtils.equals(parsed.optString("source"), "zego")
                                ) {
                                    parsed = parsed.get("info") as JSONObject
                                }
                                parsed
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        try {
                            if (jsonObject != null && jsonObject.has("app_data")) {
                                val str: String = jsonObject.getString("app_data")
                                // app_data is a JSON string with escapes, and every backslash is
                                // removed before parsing, so {\"ver\":8} becomes {"ver":8}. A
                                // missing ver reads as 0 and must still be in allowedTypes.
                                val obj2: JSONObject = JSONObject(Regex("\\\\").replace(str, ""))
                                val allowHostIs: Int = obj2.optInt("ver")
                                val containsKey: Boolean = ChatFilterConfig.allowedTypes.contains(allowHostIs)
                                if (!containsKey) {
                                    // unsupported room type: toast once, then report it
                                    if (!j_data_chat.enabled) {
                                        j_data_chat.enabled = true
                                        if (!PatchProxy.proxy(
                                                arrayOf<Any?>("暂不支持查看该类型直播间", 0), j_data_chat,
                                                ChatFilterConfig.changeQuickRedirect, false, 44022
                                            ).isSupported
                                        ) {
                                            // A duration of 0 is Toast.LENGTH_SHORT, and gravity
                                            // 17 is Gravity.CENTER.
                                            val toast = Toast.makeText(ScreenUtils2.getContext(), "暂不支持查看该类型直播间", 0)
                                            toast.setGravity(17, 0, 0)
                                            toast.show()
                                        }
                                    }
                                    EventBus.getInstance().post(RoomResult(6))
                                }
                            }
                            // Reached only when the app_data parsing above did not throw, so a
                            // payload that fails there is not recorded and its next copy will not
                            // be treated as a duplicate.
                            j_data_chat.label = sei
                        } catch (t2: Exception) {
                            t2.printStackTrace()
                        }
                    }
                }
            }
        }
        // This layout stage needs a layout callback object; when there is none, the stage is
        // skipped.
        if (sei != null) {
            val pc_audience_layout_callback: LivePlayerLayout? =
                playerWidget.stateHolder
            if (pc_audience_layout_callback != null) {
                val videoView2 = playerWidget.playerView
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(sei, videoView2), pc_audience_layout_callback,
                        LivePlayerLayout.changeQuickRedirect, false, 42338
                    ).isSupported
                ) {
                    val pcResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(sei), pc_audience_layout_callback, LivePlayerLayout.changeQuickRedirect, false, 42332
                    )
                    // Without a redirect, the same substring test as above applies, except that in
                    // an audio room with ignoreAudioSei on the payload never qualifies.
                    val pc: Boolean = if (pcResult.isSupported) {
                        pcResult.result as Boolean
                    } else {
                        val room: Room? = pc_audience_layout_callback.getRoom()
                        val ignoreAudio: Boolean = if (room != null && room.isLiveTypeAudio()) {
                            val ignoreResult: PatchProxyResult = PatchProxy.proxy(
                                arrayOf<Any?>(), pc_audience_layout_callback,
                                LivePlayerLayout.changeQuickRedirect, false, 42335
                            )
                            (if (ignoreResult.isSupported) ignoreResult.result
                            else pc_audience_layout_callback.ignoreAudioSei.value) as Boolean
                        } else {
                            false
                        }
                        !ignoreAudio && (sei.contains("GarviNiaSDK_Android") || sei.contains("GarviNiaSDK_IOS")
                            || sei.contains("GarviNiaSDK_Windows") || sei.contains("app_data"))
                    }
                    if (pc) {
                        // The current player view becomes the container before any layout is
                        // applied.
                        pc_audience_layout_callback.container = videoView2
                        val jsonResult: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(sei), pc_audience_layout_callback,
                            LivePlayerLayout.changeQuickRedirect, false, 42330
                        )
                        val jsonObject: JSONObject? = if (jsonResult.isSupported) {
                            jsonResult.result as JSONObject?
                        } else if (!TextUtils.isEmpty(sei)) {
                            try {
                                var parsed = JSONObject(sei)
                                if (parsed.has("info") && parsed.has("source")
                                    && TextUtils.equals(parsed.optString("source"), "zego")
                                ) {
                                    parsed = parsed.get("info") as JSONObject
                                }
                                parsed
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        // If parsing failed, the layout is left as it is rather than reset.
                        if (jsonObject != null) {
                            try {
                                if (jsonObject.has("app_data")) {
                                    val str2: String = jsonObject.getString("app_data")
                                    val obj3: JSONObject =
                                        JSONObject(Regex("\\\\").replace(str2, ""))
                                    // canvas is null when the field is missing or not an object,
                                    // and it is passed on in that state.
                                    val canvas = obj3.optJSONObject("canvas")
                                    val i: Int = obj3.optInt("ver")
                                    val key: SettingKey<Map<Int, LayoutConfig>> =
                                        LiveConfigSettingKeys.LIVE_PLAYER_VIEW_LAYOUT_CONFIG
                                    val configMap = key.value
                                    // A layout is applied only when ver is 8 or more and has an
                                    // entry in the configured map; anything else, including a
                                    // payload without app_data, resets the layout. For example,
                                    // ver 7 resets, while ver 9 with an entry applies.
                                    if (i >= 8 && configMap.containsKey(i)) {
                                        // pendingLayout holds the last applied version, so a
                                        // repeat of the same version does nothing. The exception
                                        // is a notched device whose notch height differs from the
                                        // one saved in playerState; there the same layout is
                                        // applied again for the new height.
                                        if (pc_audience_layout_callback.pendingLayout != i) {
                                            pc_audience_layout_callback.pendingLayout = i
                                            pc_audience_layout_callback.playerState = VendorCompatUtils.currentNotchHeight()
                                            pc_audience_layout_callback.applyLayout(
                                                configMap,
                                                i,
                                                canvas,
                                                videoView2
                                            )
                                            // If dataCenter is null, the PK background command is
                                            // not sent, but the layout stays applied.
                                            val dataCenter: DataCenter? =
                                                pc_audience_layout_callback.dataCenter
                                            if (dataCenter != null) {
                                                dataCenter.put(
                                                    "cmd_audience_add_pk_background",
                                                    true
                                                )
                                            }
                                        } else if (VendorCompatUtils.hasNotch() && VendorCompatUtils.currentNotchHeight() != pc_audience_layout_callback.playerState) {
                                            pc_audience_layout_callback.playerState = VendorCompatUtils.currentNotchHeight()
                                            pc_audience_layout_callback.applyLayout(
                                                configMap,
                                                i,
                                                canvas,
                                                videoView2
                                            )
                                            val dataCenter2: DataCenter? =
                                                pc_audience_layout_callback.dataCenter
                                            if (dataCenter2 != null) {
                                                dataCenter2.put(
                                                    "cmd_audience_add_pk_background",
                                                    true
                                                )
                                            }
                                        }
                                    } else {
                                        pc_audience_layout_callback.resetPlayerLayout(
                                            videoView2
                                        )
                                    }
                                } else {
                                    pc_audience_layout_callback.resetPlayerLayout(
                                        videoView2
                                    )
                                }
                            } catch (t3: JSONException) {
                                t3.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        // With LIVE_PK_LOAD_OPT_ENABLE on, only the first SEI after the flag is set is published,
        // even a null one, and then the flag is cleared. With the setting off, the flag stays set.
        if (LiveConfigSettingKeys.LIVE_PK_LOAD_OPT_ENABLE.value && firstFrameFlag.element) {
            playerWidget.dataCenter?.put("data_first_frame_sei", sei)
            firstFrameFlag.element = false
        }
        // Without a data source, neither the play source nor onSei receives the SEI.
        val dataSource: SeiListener? = playerWidget.dataSource
        if (dataSource != null) {
            val anchorResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(playerWidget), null, LivePlayerWidget.changeQuickRedirect, true, 42594
            )
            val isAnchorInteractEnabled: Boolean = if (anchorResult.isSupported) {
                anchorResult.result as Boolean
            } else {
                playerWidget.isPcAnchorInteractEnabled()
            }
            // A null play source is skipped without error.
            if (isAnchorInteractEnabled) {
                val mPlaySource: PlaybackControl? = playerWidget.playSource
                mPlaySource?.setSource(0L, sei)
            }
            // This is the same gate as the buffer path, but it reads the link type from
            // LinkPlayerState.value and the cross-room state from whether crossRoomInfo is set.
            // For example, an in-room link of type 2 with no cross-room info forwards only when
            // LIVE_PK_OPT_ENABLE is on.
            val isInRoomLink: Boolean = LinkInRoomDataHolder.inst().data
            var isLocalAv: Boolean = false
            if (isInRoomLink) {
                val playStateHolder = LinkPlayerState.inst()
                val linkType: Int? = playStateHolder.value
                if (linkType == null || 2 != linkType) {
                    isLocalAv = true
                }
            }
            val isCrossRoomLink: Boolean = LinkCrossRoomDataHolder.getInstance().crossRoomInfo != null
            if (isLocalAv || isCrossRoomLink || LiveConfigSettingKeys.LIVE_PK_OPT_ENABLE.value) {
                playerWidget.dataSource?.onSei(sei)
            }
        }
    }

    /**
     * Robust redirects a guarded method only when this static field holds a redirect object.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
