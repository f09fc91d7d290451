/*
 * Declares the anchor side of the link: controlling the live itself, managing guests and members,
 * and exposing listener, PK-state and settings objects. It is reached through
 * provider.getInstance(), which reads the service value of the view model under
 * "interact_anchor_service". Unlike InteractAdminService, it does not extend InteractGuestService.
 */
package g.a.a.b.a.r.callback

import app.event3.findViewModel
import app.interact.audience2.InteractAudienceWindowManager
import app.live.sytato.state.LinkAudienceStateHolder
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.DefaultSytaToManager
import app.live.callback.IntCallback
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface InteractAnchorService {

    companion object {
        val provider: InteractAnchorServiceLocator = InteractAnchorServiceLocator()
    }

    class InteractAnchorServiceLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns null when no LinkAudienceStateHolder is registered under the key or its value is
         * null. The plain as cast requires any value present to implement this interface.
         */
        fun getInstance(): InteractAnchorService? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19578)
            if (result.isSupported) {
                return result.result as InteractAnchorService?
            }
            return (findViewModel("interact_anchor_service") as? LinkAudienceStateHolder)?.service?.value as InteractAnchorService?
        }
    }

    fun addMember(user: User?)

    fun finishLive()

    /**
     * Returns the same LinkUserManager<LinkPlayerInfo> type as InteractGuestService.getListeners.
     */
    fun getListeners(): LinkUserManager<LinkPlayerInfo>

    fun getMemberCount(): Int

    fun getPkState(): DefaultSytaToManager

    fun getSettings(): InteractAudienceWindowManager

    fun inviteGuest(i: Long, i2: Long, str: String?, i3: Int)

    fun isLiving(): Boolean

    fun kickGuest(i: Long, str: String?, str2: String?)

    /**
     * Accepts null for the callback.
     */
    fun setCallback(listener: IntCallback?)

    fun setLiveTitle(title: String?)

    fun startLive()

    fun stopLive()
}
