/*
 * Handles a failed silence request. It reports the failure against the current user from
 * KtvLinkHelper, with the reason given at construction, then resets isSilenceRequesting so a later
 * silence request can start. No self-silence state is changed.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.link.event.SytaToReporter
import app.live.ktv.linkutil.KtvLinkHelper
import io.reactivex.functions.Consumer

class MuteErrorConsumer2(@JvmField val manager: VoiceChatMuteManager, @JvmField val reason: String) : Consumer<Throwable> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 24031)
        if (proxy.isSupported) {
            return
        }
        SytaToReporter.reportSilenceAudienceFailed(KtvLinkHelper.getCurrentUserId(), it, reason)
        manager.isSilenceRequesting = false
    }
}
