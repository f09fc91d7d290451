/*
 * Declares the admin-side video talk contract on top of the guest contract, plus a lookup that
 * fetches the current implementation. getService first lets a Robust patch answer. Otherwise it
 * finds the data context registered as admin_video_talk and reads the service out of it, returning
 * null when nothing usable is registered.
 */
package g.a.a.b.a.r.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.DataContexts
import app.renberex.guest.SeatStateHolder
import app.sytato.queue.SytaToManager
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo

/**
 * Extends GuestEvroNexService, so an implementation must also provide every guest member. Here
 * setVideoSource defaults only its last argument, unlike the anchor version.
 */
public interface AdminEvroNexService : GuestEvroNexService {
    public fun inviteAudience(params: InviteAudienceParams?)

    public val videoConfig: SytaToManager?

    public fun onLinkStart(linkId: Long, itemId: String?)

    public fun removeUser(linkPlayerInfo: LinkPlayerInfo?)

    public fun setVideoSource(i: Int, str: String?, i2: Int, str2: String? = null)

    public fun updateVideoState(linkId: Long, uid: Long, z: Boolean)

    public companion object Holder {
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public fun getService(): AdminEvroNexService? {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19590
            )
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as AdminEvroNexService?)
            }
            val dataContext = DataContexts.find("admin_video_talk")
            // Unlike the other holders, this reads the seatState value of a SeatStateHolder; the
            // cast fails at run time if that value is not an AdminEvroNexService.
            return (dataContext as? SeatStateHolder)?.getSeatState()?.value as AdminEvroNexService?
        }
    }
}
