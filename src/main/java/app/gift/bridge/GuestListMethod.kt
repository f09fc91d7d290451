/*
 * Bridge command that returns a JSON object whose data field holds the current receiver id and the
 * linked users from GiftSendHelper. The is_game and is_team_fight flags are added to data only
 * when they are true.
 */
package app.gift.bridge

import app.core.ServiceLocator
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.getReceiverUser
import app.logging.LogUtils
import com.bytedance.android.live.renberex.api.IInteractService
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

object GuestListMethod : CommandMethod<Any, Any>() {

    override fun invoke(params: Any, context: BridgeContext): Any {
        return JSONObject().apply {
            put("data", JSONObject().apply {
                put("current_user", getReceiverUser().id)
                put("guest_list", GiftSendHelper.getLinkUsersJson())
                // Each flag is omitted rather than set to false when its context is null or
                // inactive, so callers must read a missing key as false.
                val gameService = ServiceLocator.getService(IInteractService::class.java)
                    .guestBattleContext()
                if (gameService != null && gameService.hasGuest()) {
                    put("is_game", true)
                }
                val tfService = ServiceLocator.getService(IInteractService::class.java).teamFightService()
                if (null != tfService && tfService.isSytatoOn()) {
                    put("is_team_fight", true)
                    LogUtils.info("garvinia_link", "GetGiftGuestListDataMethod TeamFight")
                }
                LogUtils.info("garvinia_link", "GetGiftGuestListDataMethod invoke " + getReceiverUser().id)
            })
        }
    }
}
