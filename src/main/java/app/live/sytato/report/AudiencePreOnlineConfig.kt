/*
 * Reports true only when the voice-chat pre-online setting is on and the shared PlayStateHolder
 * instance is ready.
 */
package app.live.sytato.report

import app.live.player.state2.PlayStateHolder
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AudiencePreOnlineConfig {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isShowPreOnline(): Boolean {
        // A supported PatchProxy result is returned in place of the check below.
        val redirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26289)
        if (redirect.isSupported) return redirect.result as Boolean

        return LiveSettingKeys.LIVE_VOICE_CHAT_AUDIENCE_SHOW_PRE_ONLINE.value && PlayStateHolder.getInstance().isReady
    }
}
