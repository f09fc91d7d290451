/*
 * Handles a failed forced unsilence request. The error is logged under the manager's logTag and
 * reported against selfId. Then isUnSilenceRequesting is reset so another attempt can start.
 * Self-silence state, live data and the linked-user list are left as they were.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.link.event.SytaToReporter
import app.live.ktv.linkutil.KtvLinkHelper
import app.logging.LogUtils
import io.reactivex.functions.Consumer

class ForceUnsilenceErrorConsumer(
    @JvmField val manager: VoiceChatMuteManager,
    @JvmField val selfId: Long
) : Consumer<Throwable> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 24034)
        if (proxy.isSupported) {
            return
        }
        KtvLinkHelper.logError(manager.logTag, it)
        LogUtils.info("voice_chat", "forceUnSilence failed")
        SytaToReporter.reportUnsilenceAudienceFailed(selfId, it, "ktv forceUnSilence")
        // Reset last, so if logging or reporting throws, the flag stays set.
        manager.isUnSilenceRequesting = false
    }
}
