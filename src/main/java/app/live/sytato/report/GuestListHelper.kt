package app.live.sytato.report

import app.prefs.LiveSettingKeys2
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livesdk.config.LiveSettingKeys

object GuestListHelper {

    @JvmStatic
    fun isPreLinkEnabled(isAnchor: Boolean, isVideo: Boolean): Boolean {
        if (isAnchor) {
            return LiveSettingKeys.LIVE_VOICE_CHAT_PRE_ONLINE_SWITCH_ENABLE.value == true &&
                LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value == true
        }
        return AudiencePreOnlineConfig.isShowPreOnline()
    }

    /** The seat list the guest grid shows now; kept for readers outside the grid. */
    @JvmStatic
    var guestList: List<LinkPlayerInfo> = emptyList()
        private set

    /** Whether [guestList] was shown on the host's side. */
    @JvmStatic
    var isHostView: Boolean = false
        private set

    /**
     * The guest grid shows a new seat list. [fullUpdate] tells a whole-list change from a partial
     * one and [scene] the grid's scene; the list is kept only on a whole-list change.
     */
    @JvmStatic
    fun notifyGuestList(list: List<LinkPlayerInfo>, isHost: Boolean, fullUpdate: Boolean, scene: Int) {
        if (!fullUpdate) {
            return
        }
        guestList = list.toList()
        isHostView = isHost
    }
}
