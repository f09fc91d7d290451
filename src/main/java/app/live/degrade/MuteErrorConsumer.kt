/*
 * Error callback for a mute-manager request. Unless a patch claims the call, it logs the throwable
 * under the manager's log tag and reports an unsilence-audience failure with the request id and
 * source. It then clears isMuteRequesting.
 */
package app.live.degrade

import app.live.interact.log.LogDelegator
import app.link.event.SytaToReporter
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MuteErrorConsumer<T>(
    @JvmField val manager: VoiceChatMuteManager,
    @JvmField val requestId: Long,
    @JvmField val sourceString: String,
    @JvmField val silent: Boolean
) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(e: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 24045).isSupported) {
            LogDelegator.logError(this.manager.logTag, e)
            SytaToReporter.reportUnsilenceAudienceFailed(this.requestId, e, this.sourceString)
            val voiceChatMuteManager = this.manager
            // The flag is cleared before any listener runs, so a listener reacting to onMuteFailed
            // already sees no request in flight.
            voiceChatMuteManager.isMuteRequesting = false
            // Listeners are only told about the failure when the request was not silent
            if (!this.silent) {
                for (listener in voiceChatMuteManager.listeners) {
                    listener.onMuteFailed(this.requestId, e)
                }
            }
        }
    }
}
