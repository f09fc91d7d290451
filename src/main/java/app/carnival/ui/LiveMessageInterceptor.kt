/*
 * Decides whether an incoming live message is intercepted. The enabled switch and the progress
 * context are both resolved once at construction from the given DataCenter. When enabled, a
 * message is intercepted only while the context reports playback as not at the latest point. Each
 * step first defers to a patch redirect, whose result is returned when it handles the call.
 */
package app.carnival.ui

import app.core.ServiceLocator
import app.live.room.InteractionViewModel
import app.toolbar.registry.ProgressServiceContext
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.data.IMessage

class LiveMessageInterceptor constructor(dataCenter: DataCenter) : MessageInterceptor {
    /**
     * Fixed at construction; a missing view model gives false, which makes every message pass.
     */
    val enabled: Boolean
    /**
     * Null when the player service or any provider in the chain is missing.
     */
    val context: ProgressServiceContext?
    override fun onIntercept(iMessage: IMessage): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(iMessage), this,
            changeQuickRedirect, false, 70469)
        if (result.isSupported) {
            return result.result as Boolean
        } else if (!(enabled)) {
            // Disabled interceptors let every message through.
            return false
        } else {
            val progressservicecontext = context
            var shouldIntercept: Boolean
            // A second patch hook wraps the playback-state check on its own.
            val stateResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                changeQuickRedirect, false, 70470)
            shouldIntercept = if (stateResult.isSupported) {
                stateResult.result as Boolean
            } else {
                // Intercepts only while playback is behind the latest point; a missing context
                // yields false.
                progressservicecontext?.atLatest?.let { !(it.value as Boolean) } ?: false
            }
            return shouldIntercept
        }
    }

    init {
        context = ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(
            dataCenter)?.provideContext(dataCenter)
        // Read once, so later stage changes in the view model do not reach this instance.
        enabled = InteractionViewModel.getOrCreate(dataCenter)?.isEpisodeStageTwo?:false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
