/*
 * Handles a failed reply request from GuestConnectFlow: it clears the owner's pending flag,
 * reports the failure, and passes the throwable to the owner's consumer, wrapped in a
 * PermissionException of type ServerPermission that carries the request's mode and operateType.
 */
package linkcheck.permission

import app.link.event.SytaToReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException

class ApplyErrorConsumer<T>
constructor(// 所属 [GuestConnectFlow]
    private val owner: GuestConnectFlow,
    // 请求参数
    private val params: SytaToRequest
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // When PatchProxy reports the call as supported, the whole body is skipped, so pending
        // stays set and consumer is not told.
        if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 20119).isSupported) {
            owner.pending = false
            SytaToReporter.reportUpdateLinkTypeReply(true, t)
            owner.consumer.onError(
                PermissionException(
                    params.mode,
                    params.operateType,
                    PermissionException.ExceptionType.ServerPermission,
                    "updateLinkTypeReply failed.",
                    t
                )
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
