/*
 * Answers whether shake fast match is allowed by combining two settings with the KTV scene, login
 * and link state, and the room user's KTV label.
 */
package app.citymatch

import app.live.player.state2.LinkPlayerState
import app.prefs.LiveSettingKeys2
import app.core.ServiceManager
import app.event3.findViewModel
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.live.ui.SongOrder
import app.prefs.LivePluginProperties
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import live.util2.LiveUtils

class ShakeFastMatchGate : FastMatchGate {
    override fun allowFastMatch(): Boolean {
        // If the view model or its user is missing, id 0L goes to the KTV label lookup.
        val viewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        val enableShakeFastMatch = LiveUtils.getPluginValue(LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH, "LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH", "LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value") as Boolean
        // True only when the plugin flag is on and the room forbid setting is off; false here
        // short-circuits the whole check.
        val forbidShakeFastMatch = enableShakeFastMatch && !LiveSettingKeys2.LIVE_ROOM_FORBID_FAST_MATCH.value
        // A logged-in user who is in a link is refused, as is a user labelled SINGER.
        return if (forbidShakeFastMatch && KtvLinkHelper.getCurrentScene() != 13 && (!ServiceManager.getService(IUserService::class.java).user().isLogin() || !LinkPlayerState.inst().isInLink()) && ServiceManager.getService(IKtvService::class.java).getUserKtvRoomLabel(viewModel?.user?.value?.id ?: 0L) !== SongOrder.SINGER) {
            true
        } else {
            false
        }
    }
}
