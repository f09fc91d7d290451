/*
 * Declares the guest side of the link: connecting and disconnecting, the video surface, volume and
 * mute, and state updates. It is reached through provider.getInstance(), which reads the service
 * value of the view model under "interact_guest_service". InteractAdminService extends this
 * interface, so a member added here must also be implemented by every admin service.
 */
package g.a.a.b.a.r.callback

import android.view.SurfaceView
import app.event3.findViewModel
import app.interact.audience2.InteractAudienceWindowManager
import app.live.sytato.state.LinkGuestStateHolder
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkInRoomManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface InteractGuestService {

    companion object {
        val provider: InteractGuestServiceLocator = InteractGuestServiceLocator()
    }

    class InteractGuestServiceLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns null when no LinkGuestStateHolder is registered under the key or its value is
         * null.
         */
        fun getInstance(): InteractGuestService? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19580)
            if (result.isSupported) {
                return result.result as InteractGuestService?
            }
            return (findViewModel("interact_guest_service") as? LinkGuestStateHolder)?.service?.value as InteractGuestService?
        }
    }

    /**
     * applyState and updateState take the same (Int, Int, String?) parameters.
     */
    fun applyState(i: Int, i2: Int, str: String?)

    fun connect()

    fun disconnect()

    fun getGuestState(): LinkInRoomManager

    fun getListeners(): LinkUserManager<LinkPlayerInfo>

    fun getMemberCount(): Int

    fun getSettings(): InteractAudienceWindowManager

    /**
     * getVideoView may return null, and setVideoView accepts null.
     */
    fun getVideoView(): SurfaceView?

    fun isConnected(): Boolean

    fun isMuted(i: Int): Boolean

    fun resume()

    fun setNickname(str: String?)

    fun setVideoView(surfaceView: SurfaceView?)

    fun setVolume(i: Int, i2: Int)

    fun updateState(i: Int, i2: Int, str: String?)
}
