/*
 * Bridge command that opens the live profile dialog for a user sent from a web page, deserialized
 * into UserParams. It first checks connectivity and toasts a network error when offline. It then
 * looks up the current room and the logged-in user to decide whether the profile shown is the
 * viewer's own, and passes the vertical flag on to the dialog.
 */
package app.live.jsbridge.hooks

import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.interaction.LiveProfileDialog
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils

class ProfileManageDialogHandler : CommandMethod<ProfileManageDialogHandler.UserParams, Unit>() {
    
    override fun invoke(p: UserParams, ctx: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(p, ctx), this, changeQuickRedirect, false, 72549).isSupported) {
            return
        }
        val isNetOn = NetworkUtils.isNetworkAvailable(ctx.context)
        if (!isNetOn) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            // The terminate call is itself routed through the patch proxy, so a loaded patch can
            // replace it.
            if (!PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 72550).isSupported) {
                CommandMethod.terminate()
            }
        }
        // The user field and the current room must be present; each !! throws NullPointerException
        // when its value is null.
        val currentUser = p.user!!
        val roomService = ServiceLocator.getService(IRoomService::class.java)
        val currentRoom = (roomService as IRoomService).getCurrentRoom()!!
        val currentUserInfo = ServiceLocator.getService(IUserService::class.java).user().currentUser
        // isSelf is true only when the logged-in user's id equals the requested user's id.
        val isSelf = currentUserInfo.getId() == currentUser.getId()
        val dialog = LiveProfileDialog(ctx.context, currentRoom, currentUser, isSelf, p.vertical)
        dialog.show()
    }

    /**
     * Gson maps the "user" and "vertical" JSON keys onto these fields; vertical stays false when
     * the key is absent.
     */
    class UserParams {
        @SerializedName("user")
        var user: User? = null

        @SerializedName("vertical")
        var vertical = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
