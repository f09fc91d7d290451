/*
 * Opens the team-fight rules page. It builds a URL from a config setting, adds room and link
 * details, and hands the URL to the live action handler.
 */
package live.teamfight

import android.content.Context
import app.core.ServiceManager
import app.link.event.LinkLogger
import app.live.ktv.linkutil.KtvLinkHelper
import app.ui.util.UrlParams
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * PK 规则
 */
object RulesDialogHelper {
    /**
     * A null height leaves the height parameter out. Otherwise the height goes on the outer URL,
     * not on the nested one.
     */
    fun openRule(context: Context, room: Room, height: Int? = null) {
        val builder = UrlParams(LiveConfigSettingKeys.LIVE_LYNX_TEAM_FIGHT_RULE_URL.getValue())
            .apply { height?.let { addParam("height", it.toString()) } }
        // 规则页参数写在 url 子参数中
        val helper = builder.nested("url")
        helper.addParam("room_id", room.getId().toString())
        helper.addParam("anchor_id", room.ownerUserId.toString())
        helper.addParam("user_cnt", KtvLinkHelper.getOnlineUserListSize().toString())
        helper.addParam("action_from", "start")
        helper.addParam("function_type", LinkLogger.getFunctionType())
        // Audio rooms report voice_live, and every other room reports video_live.
        helper.addParam("live_type", if (room.isLiveTypeAudio()) {
            "voice_live"
        } else {
            "video_live"
        })

        // The finished URL is dispatched through the action handler service, which decides how to
        // open it.
        val action = ServiceManager.getService(ILiveActionHandler::class.java)
        action.handle(context, builder.build())
    }
}
