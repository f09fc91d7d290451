/*
 * Analytics sink that adds link-mic fields to selected live events before they are sent. onEvent
 * changes the caller's params map in place and picks which LinkLogger helpers to apply by event
 * name; events not listed pass through unchanged. Follow and gift events also get per-target
 * fields when the current room scene's play modes pass hasType13.
 */
package app.link.event

import app.live.analytics2.EventSink
import app.live.player.state2.PlayStateHolder
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker

/**
 * 连麦埋点上报
 */
object LinkEventReporter : EventSink {

    override fun onEvent(eventName: String, params: MutableMap<String, String>) {
        when (eventName) {
            "livesdk_link_interact_panel_head_decorate_icon_show",
            "livesdk_link_interact_panel_head_decorate_icon_click",
            "livesdk_guest_head_decorate_show",
            "livesdk_check_out_show",
            "livesdk_send_prop",
            "livesdk_redpackage_send",
            "livesdk_fans_club_join_success",
            "livesdk_share",

            // 充值相关
            "livesdk_recharge_show",
            "livesdk_recharge_click",
            "livesdk_recharge_success",
            "livesdk_recharge_pay",
            "livesdk_recharge_page_pay_click",
            "livesdk_customized_recharge_show",

            "livesdk_send_barrage" -> {
                // Gift, recharge, share and barrage events get only the link and scene flags.
                LinkLogger.putLinkFlag(params)
                LinkLogger.putSceneFlag(params)
            }

            "livesdk_follow",
            "livesdk_unfollow" -> {
                LinkLogger.putLinkFlag(params)
                LinkLogger.putSceneFlag(params)
                LinkLogger.putSeatFitStatusForLog(params)

                val playModes = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
                if (SytatoRoomChecker.hasType13(playModes)) {
                    params["to_user_id"]?.let {
                        // A to_user_id that is missing or not numeric, such as "abc", skips the
                        // per-user fields.
                        val toUserId = it.toLongOrNull()
                        toUserId?.let { userId ->
                            LinkLogger.putEnlargedAudienceFlagCopy(params, userId)
                            // 被点击用户的角色
                            LinkLogger.putToUserType(params, userId)
                        }
                    }
                }
            }

            "livesdk_send_gift" -> {
                val liveCtxController = LiveRoomViewModel.getOrCreate()
                // If no view model exists, user_type is not set, but the flags below are still
                // added.
                liveCtxController?.run {
                    // Anchors are tagged anchor; others are guest when the play state value is
                    // non-zero, else user, so state 0 gives user.
                    var userType = "anchor"
                    if (!isAnchor2.value) {
                        userType = if (PlayStateHolder.getInstance().value != 0) "guest" else "user"
                    }
                    params["user_type"] = userType
                }
                LinkLogger.putLinkFlag(params)
                LinkLogger.putSceneFlag(params)
                LinkLogger.putSeatFitStatusForLog(params)

                val playModes = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
                if (SytatoRoomChecker.hasType13(playModes)) {
                    params["to_user_id"]?.let {
                        val toUserId = it.toLongOrNull()
                        toUserId?.let { userId ->
                            LinkLogger.putEnlargedAudienceFlagCopy(params, userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Events are not buffered, so there is nothing to flush.
     */
    override fun flush(param: Any?) {
        //NOP
    }
}
