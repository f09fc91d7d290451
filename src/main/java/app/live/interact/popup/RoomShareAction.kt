/*
 * Handles a tap on the share panel item for a live room. After the login check and the Activity
 * cast, it reads the Room under "data_room" and tracks a click event. It builds a LiveRoomInfo
 * from the room, copying episode details from episodeExtra with defaults, and adds an optional
 * online-count line and analytics extras. It then opens the host share dialog. When the dialog
 * reports a platform, that platform is stored and a share report is sent for the item id of the
 * room field.
 */
package app.live.interact.popup

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.ClickUtils
import app.common.util.NumberFormatter
import app.live.analytics.AnalyticsParams
import app.live.analytics.EpisodeParams
import app.live.entry.EventListener
import app.live.entry.LiveRoomInfo
import app.live.stats.EventTracker
import app.live.listeners.HostService
import app.core.ServiceLocator
import app.playback.progress.api.VideoCacheService
import java.util.HashMap

/**
 * Title: RoomShareAction
 * Description: 分享
 */
class RoomShareAction(context: Context) : AbstractPanelItem(context) {
    var platform: String? = null
    var room: Room? = null
    override fun onClick(v: View?) {
        if (!ClickUtils.isFastClick()) {
            return
        }
        // step1 检查是否登录
        if (!ensureLogin(context)) {
            return
        }
        // step2 获取 Activity
        val activity = context as? FragmentActivity ?: return

        // step3 准备直播间信息
        room = dataCenter?.get<Room?>("data_room", null)
        // If dataCenter is null or holds no room, the method ends without tracking or showing a
        // dialog.
        room?.also {

            // 监控
            dataCenter?.let {
                EventTracker.of(it).track("click_share_button", null)
            }


            // From here to the end of the block, room names this LiveRoomInfo builder, not the
            // Room field; sendRealShareCmd still reads the field. When episodeExtra is null,
            // episodeId becomes 0L, stage, recordType, type and subType become 0, and
            // currentPeriod and title stay null.
            val room = LiveRoomInfo.fromRoom(it).apply {
                episodeId = it.episodeExtra?.id ?: 0L
                currentPeriod = it.episodeExtra?.currentPeriod
                stage = it.episodeExtra?.realMod?.episodeStage ?: 0
                recordType = it.episodeExtra?.realMod?.episodeRecordType ?: 0
                shareUserId = ServiceLocator.getService(IUserService::class.java).user().currentUser.id
                // A null userShareText becomes "", unlike the episode action, which passes the
                // value through.
                shareText = it.userShareText ?: ""
                tiplineRoom = false
                title = it.episodeExtra?.title
                type = it.episodeExtra?.realMod?.episodeType ?: 0
                subType = it.episodeExtra?.realMod?.episodeSubType ?: 0
                isMergeValvoDor = it.isMergeValvoDor
                // 只在有在线人数文案时设置
                getOnlineContentWithKey().takeIf { content -> content.isNotEmpty() }?.let { content ->
                    onlineContent = content
                }
            }

            // step4 获取 request_id
            dataCenter?.also { dc ->
                val request_id = EventTracker.of(dc).get<EpisodeParams>(EpisodeParams::class.java)
                    ?.toStringType()?.get("request_id")
                // An erasmusStr already set by fromRoom is kept; only a null one takes the
                // request_id from EpisodeParams.
                if (room.erasmusStr == null) {
                    room.erasmusStr = request_id
                }
                val params = EventTracker.of(dc).get<EpisodeParams>(EpisodeParams::class.java)
                    ?.toStringType()
                val otherParams = EventTracker.of(dc)
                    .get<AnalyticsParams>(AnalyticsParams::class.java)
                    ?.toStringType()

                // AnalyticsParams are merged last, so they override EpisodeParams on shared keys.
                // A null dataCenter leaves extras unset.
                room.extras = HashMap<String, String?>().apply {
                    params?.also { this.putAll(it) }
                    otherParams?.also { this.putAll(it) }
                }
            }

            // step5 分享
            (GarviNiaSDKContext.getHostService() as HostService).shareService().apply {
                room.apply {
                    // Set before build() so that the listener travels with the built LiveRoomInfo.
                    marker = RoomShareListener()
                }
                showShareDialog(
                        activity,
                        room.build(),
                        EventListener { platform, type ->
                            // 上报分享
                            this@RoomShareAction.platform = platform
                            // The platform string is stored on this action and passed on as the
                            // report's stats_channel.
                            sendRealShareCmd(platform)
                        }
                )
            }
        }
    }

    /**
     * The flag chooses between the server's preformatted count string and a locally formatted
     * number. A member count of 0 yields null, and getOnlineValue then returns "".
     */
    private fun getOnlineContentWithKey(): String {
        return getOnlineValue(
            if (LiveConfigSettingKeys.LIVE_ONLINE_COUNT_LIMIT.value) {
                dataCenter?.get("data_member_count_str", "")
            } else {
                val count = dataCenter?.get("data_member_count", 0) ?: 0
                // For example, a count of 12345 is passed through NumberFormatter.formatCount
                // before the template is applied.
                if (count != 0) NumberFormatter.formatCount(count.toLong()) else null
            }
        )
    }

    /**
     * A null or empty value or a missing context gives "". Otherwise the value fills the PV
     * template when "data_up_right_is_show_pv" is true and the member-count template when it is
     * false.
     */
    private fun getOnlineValue(value: CharSequence?): String {
        val isShowPvCount = dataCenter?.get("data_up_right_is_show_pv", false) ?: false
        return value
            ?.takeIf { context != null && it.isNotEmpty() }
            ?.let {
                if (isShowPvCount) {
                    context?.getString(R.string.garvinia_share_room_member_pv_count, it)
                } else {
                    context?.getString(R.string.garvinia_share_room_member_count, it)
                }
            } ?: ""
    }


    private fun sendRealShareCmd(shareType: String) {
        val params = HashMap<String, String>()
        // The item id comes from episodeExtra of the Room loaded in onClick, and is "" when either
        // one is null.
        params["item_id"] = room?.episodeExtra?.itemId ?: ""
        params["share_delta"] = "1"
        params["source"] = "0"
        params["stats_channel"] = shareType
        ServiceLocator.getService(VideoCacheService::class.java).reportPVStatus(params)
    }
}
