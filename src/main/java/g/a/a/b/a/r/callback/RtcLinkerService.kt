/*
 * Declares a service that exposes an AnchorRtcManager, plus a lookup for it. getService returns a
 * Robust patch result when one is installed, and otherwise the seat service value of the data
 * context registered as rtc_linker_service.
 */
package g.a.a.b.a.r.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.DataContexts
import app.renberex.guest.SeatServiceHolder
import app.sytato.queue.AnchorRtcManager

public interface RtcLinkerService {
    public val rtcLinkerService: AnchorRtcManager

    public companion object Holder {
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public fun getService(): RtcLinkerService? {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19588
            )
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as RtcLinkerService?)
            }
            val dataContext = DataContexts.find("rtc_linker_service")
            // Yields null when the context is missing, is not a SeatServiceHolder, or holds no
            // value. A value of another type fails the cast.
            return (dataContext as? SeatServiceHolder)?.getSeatService()?.value as RtcLinkerService?
        }
    }
}
