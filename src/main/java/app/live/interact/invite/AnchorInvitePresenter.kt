/*
 * Issues the anchor side's invite-related network requests for the current room and sends their
 * results back to the TalkInviteView. Each request takes a service from NetworkManager, either
 * LinkAnchorApi or LinkAudienceApi, and is piped through bindUntilDestroy(). It is then subscribed
 * with inline lambdas or with the consumer classes that receive this presenter. Every request is
 * skipped when room is null, while shareInvite passes room to LiveRoomInfo.fromRoom as it is.
 * fetchData chooses the full page list for admins and the anchor friend list for everyone else.
 */
package app.live.interact.invite

import android.app.Activity
import app.common.util.ErrorToaster
import app.core.ServiceLocator
import app.live.entry.LiveRoomInfo
import app.network.api.NetworkManager
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONArray

abstract class AnchorInvitePresenter(val room: Room?, view: TalkInviteView) : TalkInvitePresenter(view) {

    /**
     * Requests the invite list with mode 3 for voice and 2 otherwise. A success whose data is null
     * shows nothing, and a failure is passed to view.showError.
     */
    override fun setVoiceLive(isVoice: Boolean) {
        room?.let {
            NetworkManager.getInstance()
                .getService(LinkAnchorApi::class.java)
                .getInviteList(room.id, if (isVoice) 3 else 2)
                .`as`(bindUntilDestroy())
                .subscribe({
                    it.data?.let { response ->
                        view?.showHeader(response)
                    }
                }, {
                    view?.showError(it)
                })
        }
    }

    /**
     * Sends a single-user invite with the id wrapped in a one-element JSON array string, so user
     * id 42 becomes "[42]". On success the view marks that user as invited, and a failure is
     * toasted using view.context.
     */
    override fun setItem(userInfo: LinkPlayerInfo) {
        room?.let { room ->
            NetworkManager.getInstance()
                .getService(LinkAnchorApi::class.java)
                .inviteFriends(room.id, JSONArray(listOf(userInfo.user.id)).toString(), 0)
                .`as`(bindUntilDestroy())
                .subscribe({
                    view?.showInvited(userInfo.user)
                }, {
                    ErrorToaster.showError(view.context, it)
                })
        }
    }

    /**
     * Unlike setItem, this goes through the audience API, keyed by room.roomId and the user's
     * secUid rather than numeric ids. Success goes to InviteUserConsumer and failure to
     * ToastErrorConsumer.
     */
    fun inviteAudience(userInfo: LinkPlayerInfo, inviteType: Int) {
        room?.let { room ->
            NetworkManager.getInstance()
                .getService(LinkAudienceApi::class.java)
                .invite(room.roomId, userInfo.user.secUid, inviteType, -1, 0)
                .`as`(bindUntilDestroy())
                .subscribe(InviteUserConsumer(this, userInfo), ToastErrorConsumer(this))
        }
    }

    override fun fetchData(isAdmin: Boolean) {
        if (isAdmin) fetchAllList() else fetchAnchorFriends()
    }

    /**
     * Results reach InviteListConsumer, which forwards the users to view.showItems. Errors go to
     * RetryErrorConsumer rather than a toast.
     */
    fun fetchAllList() {
        room?.let { room ->
            NetworkManager.getInstance()
                .getService(LinkAnchorApi::class.java)
                .getPageList(room.id, room.ownerUserId, 1, 0, 0L, false, "", 0L, "", "fetch_all_list")
                .`as`(bindUntilDestroy())
                .subscribe(InviteListConsumer(this), RetryErrorConsumer(this))
        }
    }

    fun fetchAnchorFriends() {
        room?.let { room ->
            NetworkManager.getInstance()
                .getService(LinkAnchorApi::class.java)
                .getAnchorFriends(room.id)
                .`as`(bindUntilDestroy())
                .subscribe(InviteInfoConsumer(this), ToastErrorConsumer(this))
        }
    }

    /**
     * ShareListener is built with this presenter and the caller's panelType.
     */
    fun shareInvite(panelType: Int, activity: Activity) {
        ServiceLocator.getService(IRoomService::class.java).share()
            .showShareDialog(activity, LiveRoomInfo.fromRoom(room).build(), ShareListener(this, panelType))
    }
}
