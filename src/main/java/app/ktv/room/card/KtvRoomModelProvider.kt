/*
 * Singleton factory that gives out KtvPreviewController instances. The patch proxy is consulted
 * first and may return its own controller. Otherwise a new controller is created on every call,
 * because the object holds no cached instance.
 */
package app.ktv.room.card

import app.atmosphere.consumers.KtvPreviewController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object KtvRoomModelProvider : Function0<KtvPreviewController> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): KtvPreviewController {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77949
        )
        // The patched result must be a KtvPreviewController; the cast throws for any other type.
        return if (result.isSupported) {
            result.result as KtvPreviewController
        } else KtvPreviewController()
    }
}
