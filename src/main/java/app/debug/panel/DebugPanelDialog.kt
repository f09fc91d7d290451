/*
 * Builds a full-screen debug dialog that lists setting switches, action buttons and text-input
 * actions in a RecyclerView. onCreate first checks LocalTestUtils.isLocalTest2() and closes the
 * dialog if it returns false. Otherwise it reads each setting key's current value once, wraps that
 * value and a listener in a DebugItem, and passes the ordered list to DebugItemAdapter. Some
 * listeners take this dialog as an argument. The open-platform performance entries are added only
 * when isAnchor2 and the game-launch state flags are set.
 */
package app.debug.panel

import app.prefs.LiveSettingKeys2
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LocalTestUtils
import app.core.ServiceLocator
import live.debug.setting.DebugItem
import live.debug.setting.DebugItemAdapter
import app.interact.game.FenraZoState
import app.live.config2.BarrageStyle
import app.live.room.LiveRoomViewModel
import app.prefs.LivePluginProperties
import app.prefs.VSPluginProperties
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.projectmode.R

/**
 * Uses hostActivity as the dialog context and applies the right-side dialog style; onCreate itself
 * reads context, not hostActivity.
 */
class DebugPanelDialog @JvmOverloads constructor(var hostActivity: Activity) : Dialog(
    hostActivity, R.style.garvinia_common_right_dialog
) {
    /**
     * Decides whether the open-platform performance entries are added; it is only meaningful after
     * onCreate has set it.
     */
    private var showDebugInfo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when getOrCreate() returns null, isAnchor2 is null, or its value is
        // null, so those entries stay hidden by default.
        showDebugInfo =
            LiveRoomViewModel.getOrCreate()?.isAnchor2?.value ?: false

        // The content view is set before the local-test check so that findViewById below has views
        // to find. Inflating with a null parent drops the root's XML layout params, so
        // setLayout(-1, -1) (MATCH_PARENT for width and height) makes the window fill the screen.
        setContentView(LayoutInflater.from(context).inflate(R.layout.garvinia_debug_dialog, null))
        window?.setLayout(-1,  -1)
        // Outside local-test mode the dialog dismisses itself and returns before any setting is
        // read or any item is built.
        if (!LocalTestUtils.isLocalTest2()) {
            dismiss()
            return
        }
        val backBtn = findViewById<View?>(R.id.back)
        // The back view is nullable; if the layout has no view with this id, no back handler is
        // attached.
        backBtn?.setOnClickListener { dismiss() }
        val recyclerView = findViewById<RecyclerView?>(R.id.recyclerView)
        // If the list view is missing, the dialog stays open with an empty body.
        if (recyclerView == null) {
            return
        }
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
        // Items appear in the order they are appended, so where an entry is added decides where it
        // shows in the list.
        val debugItems = arrayListOf<DebugItem>()
        // Input entries start with an empty value and hint; the callback receives the text the
        // user enters.
        debugItems += DebugItem(contentString = "清空DIY礼物缓存", editValue = "", editHint = "", callback = DiyGiftCacheClearCallback())

        // Each switch item shows the key's value as read when the dialog was created; the toggle
        // listener handles the change. Listeners named without a constructor call are the same
        // instance every time the dialog opens.
        val debugInfoInRoom: Boolean = LiveConfigSettingKeys.ENABLE_PRIVATE_DEBUG_INFO.value
        debugItems += DebugItem(contentString = "直播间左侧显示推拉流信息（下次生效）", isOpen = debugInfoInRoom, toggleListener = PrivateDebugInfoToggleListener)

        val liveRoomDebugInfoEnable: Boolean = LiveConfigSettingKeys.DEBUG_INFO_IN_ROOM.value
        debugItems += DebugItem(contentString = "直播间显示Debug信息浮窗（下次生效）", isOpen = liveRoomDebugInfoEnable, toggleListener = DebugInfoInRoomListener)

        val liveBrowserJsInjectorEnable: Boolean = LiveConfigSettingKeys.LIVE_WEBVIEW_CONSOLE_JS_INJECT.value
        debugItems += DebugItem(contentString = "直播WebView注入vConsole", isOpen = liveBrowserJsInjectorEnable, toggleListener = WebviewConsoleJsInjectListener)

        // Click listeners constructed with this get a reference to the dialog, which lets them act
        // on it.
        debugItems += DebugItem(contentString = "打开直播JSBridge调试页面", clickListener = BrowserOpenClickListener(this))
        debugItems += DebugItem(contentString = "打开直播JSBridge半屏调试页面", clickListener = SchemeOpenClickListener(this))
        debugItems += DebugItem(contentString = "打开WebView", editValue = "", editHint = "", callback = BrowserOpenCallback(this))

        val liveJsbPermissionCheckFlag: Boolean = LiveConfigSettingKeys.JSB_ENABLE_PERMISSION_CHECK.value
        debugItems += DebugItem(contentString = "开启直播JSB权限检查", isOpen = liveJsbPermissionCheckFlag, toggleListener = JsbPermissionCheckListener)

        debugItems += DebugItem(contentString = "Schema测试", editValue = "", editHint = "", callback = SendTextListener(this))
        debugItems += DebugItem(contentString = "新容器schema测试", editValue = "", editHint = "", callback = WebviewPopupCallback(this))

        val liveHotsoonBoeEnableAddSuffix: Boolean = LiveConfigSettingKeys.LIVE_HOTSOON_BOE_ENABLE_ADD_SUFFIX.value
        debugItems += DebugItem(contentString = "自动添加火山BOE后缀", isOpen = liveHotsoonBoeEnableAddSuffix, toggleListener = HotsoonBoeSuffixToggleListener)

        val liveWebviewDebugEnable: Boolean = LiveConfigSettingKeys.LIVE_WEBVIEW_DEBUG_ENABLE.value
        debugItems += DebugItem(contentString = "直播开启WebView调试", isOpen = liveWebviewDebugEnable, toggleListener = WebviewDebugToggleListener)

        val liveWebviewOfflineEnable: Boolean = LiveConfigSettingKeys.LIVE_WEBVIEW_OFFLINE_ENABLE.value
        debugItems += DebugItem(contentString = "直播开启WebView离线化(需要宿主同时开启)", isOpen = liveWebviewOfflineEnable, toggleListener = WebviewOfflineToggleListener)

        val onlyForceHttpMsg: Boolean = LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FORCE_HTTP.value
        debugItems += DebugItem(contentString = "直播间消息强制使用Http(下次进入直播间生效)", isOpen = onlyForceHttpMsg, toggleListener = RoomMessageForceHttpToggleListener)

        val filterNotActiveRoomMsg: Boolean = LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FILTER_OTHER_ROOM.value
        debugItems += DebugItem(contentString = "直播间消息过滤其他房间消息", isOpen = filterNotActiveRoomMsg, toggleListener = RoomMessageFilterOtherRoomListener)

        val liveWsMessageConnectTimeout: Boolean = LiveConfigSettingKeys.WS_TIMEOUT_DEBUG_ENABLE.value
        debugItems += DebugItem(contentString = "消息长连建连超时模拟开关(下次进入直播间生效)", isOpen = liveWsMessageConnectTimeout, toggleListener = WsTimeoutDebugListener)

        val calneVioMessageDebugEnable: Boolean = LiveConfigSettingKeys.HOST_WS_MESSAGE_DEBUG_ENABLE.value
        debugItems += DebugItem(contentString = "宿主长连消息调试开关(收到宿主长连消息Toast)", isOpen = calneVioMessageDebugEnable, toggleListener = CalneVioMessageDebugListener)

        val liveGameTimorDebugFlag: Boolean = LiveConfigSettingKeys.LIVE_GAME_TIMOR_DEBUG_FLAG.value
        debugItems += DebugItem(contentString = "W小游戏控制台", isOpen = liveGameTimorDebugFlag, toggleListener = GameTimorDebugFlagListener)

        val liveGameAamFlag: Boolean = LiveConfigSettingKeys.LIVE_GAME_AAM_FLAG.value
        debugItems += DebugItem(contentString = "主粉通信面板", isOpen = liveGameAamFlag, toggleListener = GameAamFlagListener)

        val liveGameTimorDebugScan: Boolean = LiveConfigSettingKeys.LIVE_GAME_TIMOR_DEBUG_SCAN.value
        debugItems += DebugItem(contentString = "W小游戏扫码", isOpen = liveGameTimorDebugScan, toggleListener = GameTimorDebugScanListener)

        // FenraZoState.current() is called again for each check, and any of them may return null.
        // Comparing with == true treats a null state or value as false.
        if (showDebugInfo) {
            if (FenraZoState.current()?.hasOpenGameLaunch?.value == true) {
                val openGamePerfPanelEnable: Boolean =
                    FenraZoState.current()?.openGamePerfPanel?.value ?: false
                // The switch's initial state falls back to false when the game state or
                // openGamePerfPanel is null.
                debugItems += DebugItem(contentString = "开放平台性能数据面板展示开关", isOpen = openGamePerfPanelEnable, toggleListener = ValueSettingToggleListener)
                // The upload entry needs both isLaunchFromPerfTest and openGamePerfUploadState to
                // be true, and only inside the two checks above.
                if (FenraZoState.current()?.isLaunchFromPerfTest?.value == true && FenraZoState.current()?.openGamePerfUploadState?.value == true) {
                    debugItems += DebugItem(contentString = "开放平台性能数据上报开关", clickListener = SettingsUpdateClickListener)
                }
            }
        }
        // This entry is added whether or not showDebugInfo is set.
        debugItems += DebugItem(contentString = "开启直播开平调试悬浮球", clickListener = EventPostClickListener)

        debugItems += DebugItem(contentString = "弹出AlertDialog", clickListener = TipDialogClickListener(this))
        debugItems += DebugItem(contentString = "清空TC任务记录", clickListener = ResetTcTaskClickListener(this))

        val airdropEntranceEnable: Boolean = LiveConfigSettingKeys.LIVE_AIRDROP_ENTRANCE_ENABLE.value
        debugItems += DebugItem(contentString = "空投礼物入口开关(仅录屏直播间)", isOpen = airdropEntranceEnable, toggleListener = AirdropToggleListener)

        val danmakuDebugEnable: Boolean = LiveSettingKeys2.DANMAKU_DEBUG_ENABLED.value
        debugItems += DebugItem(contentString = "弹幕调试开关", isOpen = danmakuDebugEnable, toggleListener = DanmakuDebugToggleListener)

        val messageDebugEnable: Boolean = LiveSettingKeys2.MESSAGE_DEBUG_ENABLED.value
        debugItems += DebugItem(contentString = "消息调试开关(输出大量debug日志)", isOpen = messageDebugEnable, toggleListener = LiveMessageDebugToggleListener)

        val bodyPopupInteractiveDebugEnable: Boolean = VSPluginProperties.VS_INTERACTIVE_DEBUG_ENABLE.value
        debugItems += DebugItem(contentString = "互动组件调试开关", isOpen = bodyPopupInteractiveDebugEnable, toggleListener = VsInteractiveDebugToggleListener)

        val elbeRiaDebugEnable: Boolean = LiveConfigSettingKeys.BYTE_SYNC_DEBUG_ENABLE.value
        debugItems += DebugItem(contentString = "ByteSync调试开关(收到ByteSync消息Toast)", isOpen = elbeRiaDebugEnable, toggleListener = ElbeRiaDebugToggleListener)

        // The input is pre-filled with "10", and the hint labels it as the maximum interval for
        // refreshing the banner.
        debugItems += DebugItem(contentString = "发送ByteSync Banner消息", editValue = "10", editHint = "刷新Banner最大间隔", callback = JsonBannerCallback())

        val liveUiDebugInRoom: Boolean = LiveConfigSettingKeys.LIVE_UI_DEBUG_IN_ROOM.value
        debugItems += DebugItem(contentString = "直播间UI预览调试", isOpen = liveUiDebugInRoom, toggleListener = LiveUiDebugToggleListener)
        debugItems += DebugItem(contentString = "打印schema调用调试信息", clickListener = SchemaTestClickListener(this))
        val localTestUseOnlineGecko: Boolean = LiveConfigSettingKeys.LOCAL_TEST_USE_ONLINE_GECKO.value
        debugItems += DebugItem(contentString = "local_test使用线上Gecko", isOpen = localTestUseOnlineGecko, toggleListener = OnlineGeckoToggleListener)
        debugItems += DebugItem(contentString = "打开公屏调试页面", clickListener = DebugPanelClickListener(this))
        // This reads the same key as the item two entries above, so both show the same initial
        // state; they differ only in the listener attached.
        val localTestUseOnlineGeckoRestart: Boolean = LiveConfigSettingKeys.LOCAL_TEST_USE_ONLINE_GECKO.value
        debugItems += DebugItem(contentString = "local_test使用线上Gecko", isOpen = localTestUseOnlineGeckoRestart, toggleListener = OnlineGeckoRestartToggleListener)
        debugItems += DebugItem(contentString = "Client AI", clickListener = AiDebugViewClickListener(this))
        // This item carries only text and no listener, and it labels the VS entries that follow.
        debugItems += DebugItem(contentString = "VS 节目")
        val vsRealtimeMsgDebug: Boolean = VSPluginProperties.VS_SUPPORT_REALTIME_MSG_DEBUG.value
        debugItems += DebugItem(contentString = "VS录播支持实时消息压测", isOpen = vsRealtimeMsgDebug, toggleListener = VsRealtimeMsgDebugToggleListener)
        val enable: Boolean = LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value
        // The displayed state is the inverse of the stored key. Example: LANDSCAPE_BLOCK_ENABLE =
        // true gives isOpen = false.
        debugItems += DebugItem(contentString = "VS弹幕开关（和播放器内开关联动）", isOpen = !enable, toggleListener = LandscapeBlockToggleListener)
        val barrageSetting: BarrageStyle = LiveSettingKeys2.VS_BARRAGE_SETTING.value
        // The switch state comes from the stored BarrageStyle through isMaskEnable(), not from a
        // plain boolean key.
        debugItems += DebugItem(contentString = "VS智能遮罩弹幕开关（和播放器内开关联动）", isOpen = barrageSetting.isMaskEnable(), toggleListener = BarrageMaskToggleListener)
        debugItems += DebugItem(contentString = "VS礼物托盘测试开关", isOpen = LiveSettingKeys2.SHOW_BLOCK_GIFT_WORD_IN_ROOM.value, toggleListener = BlockGiftForTestListener)
        // A text-only label for the ID lines below.
        debugItems += DebugItem(contentString = "ID 信息")
        // With no current room the safe call yields null, and StringBuilder.append(Object) writes
        // it as "roomId: null". A null clickListener makes the line display-only.
        debugItems += DebugItem(contentString = StringBuilder("roomId: ").append(ServiceLocator.getService(IRoomService::class.java).currentRoom?.id).toString(), clickListener = null)
        // Same null handling as above: a missing room, channel info or channel user prints "null"
        // after the label.
        debugItems += DebugItem(contentString = StringBuilder("channel user id(麦序房id): ")
            .append(ServiceLocator.getService(IRoomService::class.java).currentRoom?.officialChannelInfo?.channelUser?.id).toString(), clickListener = null)

        // The adapter is attached only after the whole list is built, and the list is not changed
        // afterwards.
        recyclerView.adapter = DebugItemAdapter(debugItems)
    }
}
