/*
 * Handles a bridge command that moves from a live end page into a recommended room or episode. It
 * first copies the string ids in EndPageParam into numeric ids. Unless skipCondition returns true,
 * it either hands an sslocal episode URI to the ILiveActionHandler service or opens the
 * recommended room through ActionHandlerHub with a Bundle of tracking extras. Both paths then
 * install a new ElapsedTimer on the hub. The handler always returns null.
 */
package app.live.endpage

import android.os.Bundle
import app.common.image.LiveBundleHelper
import app.core.ServiceLocator
import app.events.EventBus
import app.live.endpage.model.EndPageParam
import app.live.listeners.ActionHandlerHub
import app.live.resolver.RoomParams
import app.live.room.getEnterLiveExtra
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.timer.ElapsedTimer
import app.util.EventParamUtils
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.util2.LiveUtils

/**
 * 打开直播间
 */
internal class OpenLiveRoomHandler(val helper: EndPageHybridHelper): CommandMethod<EndPageParam, Any>() {
    override fun invoke(param: EndPageParam, env: BridgeContext): Any? {
        var logMsg = "vsOpenLiveRoom-${param.recommendRoom?.id ?: "null"}-${param.recommendRoom?.idStr}"
        app.logging.LogUtils.info("EndPageHybridHelper", logMsg)

        // A null room or a non-numeric id string throws here and is only logged, so the remaining
        // assignments in this block are skipped and those ids keep their earlier values.
        try {
            param.recommendRoom!!.id = param.recommendRoom!!.idStr.toLong()
            param.endRoom!!.id = param.endRoom!!.idStr.toLong()

            // Only an episode with a non-empty id string is parsed; otherwise its numeric id is
            // left as it was.
            if (param.episode?.idStr != null && param.episode!!.idStr.isNotEmpty()){
                param.episode?.id = param.episode?.idStr!!.toLong()
                logMsg = "vsOpenEpisode-${param.episode?.idStr}"
                app.logging.LogUtils.info("EndPageHybridHelper", logMsg)
            }
        }catch (ex: Exception){
            app.logging.LogUtils.info("EndPageHybridHelper", "format error!")
        }

        // The skip check runs after parsing, so the ids are already converted even when no room is
        // opened.
        if (helper.skipCondition?.invoke() == true){
            // 跳过进入直播间
            return null
        }

        val episode = param.episode
        val recommendRoom: Room? = param.recommendRoom
        val originRoom: Room? = param.endRoom

        val enterMerge = "live_end"
        val enterMethod = "live_cover"

        // Without a recommended room nothing is opened, no timer is set and no result is posted.
        if (recommendRoom == null) {
            return null
        }
        // An episode with a non-empty id takes priority over the recommended room, which then
        // serves only the null check above.
        if (episode != null && !episode.idStr.isNullOrEmpty()) {
            val context = helper.context
            if (context == null) {
                app.logging.LogUtils.info("EndPageHybridHelper", "context null!")
            }
            val result = StringBuilder("sslocal://webcast_vs_room?episode_id=")
                .append(episode.idStr)
                .append("&episode_stage=3&")
                .append("enter_from_merge=").append(enterMerge).append('&')
                .append("enter_from=").append(enterMerge).append('&')
                .append("enter_method=").append(enterMethod)
                .toString()
            ServiceLocator.getService(ILiveActionHandler::class.java)?.apply {
                handle(context, result)
            }
        } else {
            // log_pb and request_id are stored under both plain and live.intent.extra keys, and
            // fillEnterData then adds entries from the helper's data center.
            val bundle = Bundle().apply { putString("enter_from", enterMerge) }
            bundle.putString("log_pb", recommendRoom.log_pb)
            bundle.putString("request_id", recommendRoom.requestId)
            bundle.putString("enter_from_merge", enterMerge)
            bundle.putString("live.intent.extra.LOG_PB", recommendRoom.log_pb)
            bundle.putString("live.intent.extra.REQUEST_ID", recommendRoom.requestId)
            bundle.putString("enter_method", enterMethod)
            LiveBundleHelper.fillEnterData(bundle, helper.dataCenter)

            // These read the previous entry's values from the tracker's EventParams filter, not
            // the ones set in this bundle.
            val lastEnterFromMerge: String? = EventParamUtils.getParam(
                "enter_from_merge", EventTracker.getInstance().getFilter(EventParams::class.java)
            )
            val lastEnterMethod: String? = EventParamUtils.getParam(
                "enter_method", EventTracker.getInstance().getFilter(EventParams::class.java)
            )
            val enterLiveExtra = helper.extras?.getEnterLiveExtra()
            // Draw extras from the previous room are carried over only for homepage_hot entries,
            // either via video_head or via live_cell with ENABLE_PREVIEW_RECOMMEND_DRAW set to 1,
            // and only when enter extras exist. Missing keys default to false, -1 and an empty
            // string.
            if ("homepage_hot" == lastEnterFromMerge && (("live_cell" == lastEnterMethod && LiveSettingKeys.ENABLE_PREVIEW_RECOMMEND_DRAW.value == 1) || "video_head" == lastEnterMethod) && enterLiveExtra != null) {
                bundle.putBoolean("live.intent.extra.CURRENT_ROOM_IS_DRAW", enterLiveExtra.getBoolean("live.intent.extra.PRE_ROOM_IS_DRAW", false))
                bundle.putInt("live.intent.extra.CURRENT_ROOM_DRAW_TYPE", enterLiveExtra.getInt("live.intent.extra.PRE_ROOM_DRAW_TYPE", -1))
                bundle.putString("live.intent.extra.CURRENT_ROOM_INNER_URL", enterLiveExtra.getString("live.intent.extra.PRE_ROOM_INNER_URL", ""))
            }
            // For example, homepage_hot with live_cell gives feed_live_cell. Any other pair except
            // live_merge leaves the key unset.
            if ("live_merge" == lastEnterFromMerge) {
                bundle.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "live_merge")
            } else if ("homepage_hot" == lastEnterFromMerge && "video_head" == lastEnterMethod) {
                bundle.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "feed_video_head")
            } else if ("homepage_hot" == lastEnterFromMerge && "live_cell" == lastEnterMethod) {
                bundle.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "feed_live_cell")
            }
            // For an inserted recommendation, the ended room's id and anchor id are recorded. A
            // mic room reports its official channel user as the anchor, and a missing owner or
            // user gives an empty string.
            if (param.isInserted && originRoom != null) {
                val originRoomId = originRoom.idStr.toString()
                var originAnchorId = originRoom.owner?.idStr ?: ""
                val micRoomService = ServiceLocator.getService(IMicRoomService::class.java)
                if (micRoomService != null && micRoomService.isMicRoom(originRoom)) {
                    originAnchorId = originRoom.officialChannelInfo?.channelUser?.idStr ?: ""
                }
                bundle.putString("live.intent.extra.LIVE_END_IS_INSERTED", "1")
                bundle.putString("live.intent.extra.LIVE_END_ROOM_ID", originRoomId)
                bundle.putString("live.intent.extra.LIVE_END_ANCHOR_ID", originAnchorId)
            } else {
                bundle.putString("live.intent.extra.LIVE_END_IS_INSERTED", "0")
            }
            bundle.putString("live.intent.extra.LIVE_END_IS_AUTO_PLAY", "1")
            bundle.putString("live.intent.extra.LIVE_END_ORDER", 1.toString())
            ActionHandlerHub.getInstance().actionHandler().openRoom(
                helper.context, RoomParams().apply {
                    roomId = recommendRoom.id
                    requestId = recommendRoom.requestId
                    enterFrom = enterMerge
                    this.enterMethod = enterMethod
                    logPb = recommendRoom.log_pb
                    userFrom = recommendRoom.userFrom
                    orientation = recommendRoom.orientation
                    enterFromMerge = enterMerge
                    ownerUserId = recommendRoom.ownerUserId.toString()
                    extras = bundle
                    room = recommendRoom
                }
            )
        }

        // This runs after either path and replaces any earlier timer on the hub.
        ActionHandlerHub.getInstance().timerHolder.timer = ElapsedTimer("live_end")

        if (helper.dataCenter?.get<Boolean>("is_embedded_live_room") == true) {
            LiveUtils.postRoomResult(40, EventBus.getInstance())
        }

        return null
    }
}
