/*
 * Opens the guest rank list by adding anchor, linker, live-type, battle and seat-fit parameters to
 * a configured URL. The resulting schema is handed to the ILiveActionHandler service.
 * openRankListFromUserInfo only takes the user out of a LinkPlayerInfo and calls openRankList.
 */
package app.live.battle.lynxrank

import android.content.Context
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.interact.teamfight.FeatureSwitch
import app.core.ServiceLocator
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.LinkLogger
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.live.room.SchemaUrlUtils
import app.battle.flow.BattleManager
import live.interact.scene.SceneProvider

object RankListOpener {
    fun openRankList(context: Context, user: User, room: Room) {
        if (PatchProxy.proxy(arrayOf(context, user, room), this, changeQuickRedirect, false, 21704).isSupported) {
            return
        }
        val listUrl = LiveConfigSettingKeys.LIVE_LYNX_GUEST_RANK_LIST_URL.value
        val params = mutableMapOf<String, String>()
        params["anchor_id"] = room.ownerUserId.toString()
        // Missing sec UIDs are sent as empty strings rather than left out.
        params["sec_anchor_id"] = room.owner?.secUid ?: ""
        params["linker_user_id"] = user.idStr
        params["linker_nickname"] = user.nickName
        params["sec_linker_user_id"] = user.secUid ?: ""
        params["live_type"] = if (room.isLiveTypeAudio) "voice_live" else "video_live"
        val scene = KtvLinkHelper.getCurrentScene()
        // Keys written after this call replace any entries of the same name that it adds to the
        // map.
        LinkLogger.putCommonParams(params, scene)
        params["video_friend_room"] = if (KtvLinkHelper.isSceneTypeTwelve()) "1" else "0"
        // A viewer battle takes priority: it sends mode 1 with battle_id. Otherwise mode 2 with
        // teamfight_id is sent while a team fight is on or preparing. With neither, no mode,
        // user_cnt or id keys are sent, and a missing id becomes "0".
        if (BattleManager.ViewerState.isInBattle()) {
            params["linker_battle_mode"] = "1"
            params["user_cnt"] = KtvLinkHelper.getLinkedUserCount().toString()
            params["battle_id"] = BattleManager.ViewerState.getBattleInfo()?.battleId?.toString() ?: "0"
        } else if (FeatureSwitch.isTeamFightOn() || FeatureSwitch.isPreparing()) {
            params["linker_battle_mode"] = "2"
            params["user_cnt"] = KtvLinkHelper.getLinkedUserCount().toString()
            params["teamfight_id"] = FeatureSwitch.getTeamFightInfo()?.teamfightIdStr ?: "0"
        }
        // The status defaults to off and is only switched on below. A null view model, sub-scene,
        // current scene or play-mode list leaves it off.
        params["seat_fit_status"] = "off"
        val linkRoomViewModel = LiveRoomViewModel.getOrCreate()
        val scenes = linkRoomViewModel?.evroNexRoomSubScene?.value as SceneProvider?
        // seat fitting counts as on when play mode 4 is in the current scene
        val seatFitOn = scenes?.currentScene?.playModes?.contains(4) ?: false
        if (seatFitOn) {
            params["seat_fit_status"] = "on"
        }
        val schemaUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(listUrl, params)
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, schemaUrl)
    }
    fun openRankListFromUserInfo(context: Context, userInfo: LinkPlayerInfo, room: Room) {
        if (PatchProxy.proxy(arrayOf(context, userInfo, room), this, changeQuickRedirect, false, 21705).isSupported) {
            return
        }
        // Only the wrapped user is used; the rest of the player info does not reach the URL.
        openRankList(context, userInfo.user, room)
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
