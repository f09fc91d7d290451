/*
 * Handles a tap on the share panel item for an episode. After the login check and the Activity
 * cast, it reads the Episode from the data center and tracks a click event. It then builds a
 * LiveRoomInfo with the share text, the current user id, an optional online-count line and
 * analytics extras, and opens the host share dialog with it. When the dialog's listener reports a
 * platform, that platform is stored and a share report is sent. The report uses the episode field
 * that the last onClick loaded.
 */
package app.live.interact.popup

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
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
 * Title: EpisodeShareAction
 * Description: 分享
 */
class EpisodeShareAction(context: Context) : AbstractPanelItem(context) {
    var platform: String? = null
    var episode: Episode? = null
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
        episode = dataCenter?.get<Episode?>("data_vs_episode_data", null)
        // If dataCenter is null or holds no episode under "data_vs_episode_data", nothing is
        // tracked and no dialog opens.
        episode?.also {

            // 监控
            dataCenter?.let {
                EventTracker.of(it).track("click_share_button", null)
            }

            // Inside this builder block, it is the Episode; the online line is set only when
            // getOnlineContentWithKey returns non-empty text.
            val room = LiveRoomInfo.Builder(it, null).apply {
                shareText = it.share?.userShareText
                shareUserId = ServiceLocator.getService(IUserService::class.java).user().currentUser.id
                tiplineRoom = false

                // 只在有在线人数文案时设置
                getOnlineContentWithKey().takeIf { content -> content.isNotEmpty() }?.let { content ->
                    onlineContent = content
                }
            }

            // step4 获取 request_id
            dataCenter?.also { dc ->
                val request_id = EventTracker.of(dc).get<EpisodeParams>(EpisodeParams::class.java)
                    ?.toStringType()?.get("request_id")
                // An erasmusStr already on the builder is kept; otherwise request_id from
                // EpisodeParams is used, which stays null when EpisodeParams is absent.
                if (room.erasmusStr == null) {
                    room.erasmusStr = request_id
                }
                val params = EventTracker.of(dc).get<EpisodeParams>(EpisodeParams::class.java)
                    ?.toStringType()
                val otherParams = EventTracker.of(dc)
                    .get<AnalyticsParams>(AnalyticsParams::class.java)
                    ?.toStringType()

                // A new map is built on every click. AnalyticsParams are put after EpisodeParams,
                // so on a duplicate key the AnalyticsParams value wins. If dataCenter is null,
                // extras are never assigned.
                room.extras = HashMap<String, String?>().apply {
                    params?.also { this.putAll(it) }
                    otherParams?.also { this.putAll(it) }
                }
            }

            // step5 分享
            (GarviNiaSDKContext.getHostService() as HostService).shareService().apply {
                room.apply {
                    // The marker must be on the builder before build() so that the built
                    // LiveRoomInfo carries it.
                    marker = EpisodeShareListener()
                }
                showShareDialog(
                    activity,
                    room.build(),
                    EventListener { platform, type ->
                        // 上报分享
                        this@EpisodeShareAction.platform = platform
                        // The reported platform becomes the stats_channel of the share report.
                        sendRealShareCmd(platform)
                    }
                )
            }

        }
    }

    /**
     * With LIVE_ONLINE_COUNT_LIMIT on, the preformatted "data_member_count_str" is used as is.
     * Otherwise the numeric "data_member_count" is formatted, and a count of 0 gives null, which
     * produces no online line.
     */
    private fun getOnlineContentWithKey(): String {
        return getOnlineValue(
            if (LiveConfigSettingKeys.LIVE_ONLINE_COUNT_LIMIT.value) {
                dataCenter?.get("data_member_count_str", "")
            } else {
                val count = dataCenter?.get("data_member_count", 0) ?: 0
                if (count != 0) NumberFormatter.formatCount(count.toLong()) else null
            }
        )
    }

    /**
     * Returns "" when value is null or empty or context is null. Otherwise the value is put into
     * the PV template or the member-count template, depending on "data_up_right_is_show_pv", which
     * defaults to false.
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


    /**
     * Reports one share ("share_delta" "1") for the episode's item id. The id is "" when no
     * episode has been loaded.
     */
    private fun sendRealShareCmd(shareType: String) {
        val params = HashMap<String, String>()
        params["item_id"] = episode?.itemId ?: ""
        params["share_delta"] = "1"
        params["source"] = "0"
        params["stats_channel"] = shareType
        ServiceLocator.getService(VideoCacheService::class.java).reportPVStatus(params)
    }
}
