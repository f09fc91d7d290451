/*
 * Decides whether pre-link is on: for anchors two settings must both be true, and for everyone
 * else AudiencePreOnlineConfig decides.
 */
package app.live.sytato.report

import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.config.LiveSettingKeys

object GuestListHelper {

    @JvmStatic
    fun isPreLinkEnabled(isAnchor: Boolean, isVideo: Boolean): Boolean {
        if (isAnchor) {
            // A null setting value counts as off, since each value must equal true.
            return LiveSettingKeys.LIVE_VOICE_CHAT_PRE_ONLINE_SWITCH_ENABLE.value == true &&
                LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value == true
        }
        return AudiencePreOnlineConfig.isShowPreOnline()
    }
}
