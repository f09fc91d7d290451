/*
 * Declares the admin side of the link. Because it extends InteractGuestService, every admin
 * instance also implements every guest method. Callers reach it through provider.getInstance(),
 * which reads the service value of the view model registered under "interact_admin_service".
 */
package g.a.a.b.a.r.callback

import app.event3.findViewModel
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.SytaToManager
import app.live.sytato.state.LinkRoomStateHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface InteractAdminService : InteractGuestService {

    companion object {
        val provider: InteractAdminServiceLocator = InteractAdminServiceLocator()
    }

    class InteractAdminServiceLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Runs a new lookup on each call and returns null for a missing or non-LinkRoomStateHolder
         * view model or a null value. The value is cast with a plain as, so it must be null or
         * implement this interface.
         */
        fun getInstance(): InteractAdminService? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19576)
            if (result.isSupported) {
                return result.result as InteractAdminService?
            }
            return (findViewModel("interact_admin_service") as? LinkRoomStateHolder)?.service?.value as InteractAdminService?
        }
    }

    fun addListener(listener: LinkPlayerInfo)

    fun getAdminState(): SytaToManager

    /** Lets an applying viewer onto the link, as the admin. */
    fun acceptApply(info: LinkPlayerInfo)

    /**
     * inviteGuest and kickGuest have the same parameter lists as their counterparts on
     * InteractAnchorService.
     */
    fun inviteGuest(i: Long, i2: Long, str: String?, i3: Int)

    fun kickGuest(i: Long, str: String?, str2: String?)
}
