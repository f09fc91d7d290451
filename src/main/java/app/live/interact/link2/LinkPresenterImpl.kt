/*
 * After a permit result, loads the rival list for the current room and invite type and hands it to
 * the view, while errors are logged and passed on to the view. The success flag plays no part in
 * the request.
 */
package app.live.interact.link2

import app.core.ServiceLocator
import app.network.api.NetworkManager
import app.pk.model.dto.RivalListData
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.live.room.IRoomService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.interact.invite.InviteEventListener
import live.interact.invite.InviteRequestPresenter
import live.interact.invite.PermitPresenter

class LinkPresenterImpl(view: InviteRequestPresenter) : PermitPresenter(view) {

    @JvmField
    var inviteListener: InviteEventListener? = null

    override fun onPermitResult(inviteType: Int, success: Boolean) {
        // When the Robust PatchProxy reports the call as supported, it has been handled there and
        // nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any>(inviteType, success), this, changeQuickRedirect, false, 18890).isSupported) {
            return
        }
        // With no current room, no request is sent.
        val room = ServiceLocator.getService(IRoomService::class.java).currentRoom ?: return
        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
            .getRivalList(room.id, inviteType)
            .`as`(bindUntilDestroy<ApiResponse<RivalListData>>())
            .subscribe({ response ->
                val data = response.data
                // A response without data is dropped; the view then gets neither a bind nor an
                // error.
                if (data != null) {
                    view?.bindInvite(data, response.extra)
                }
            }, { throwable ->
                logError(throwable)
                view?.onError(throwable)
            })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
