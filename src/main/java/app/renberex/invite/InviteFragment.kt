/*
 * Shows the audience invite list and picks the anchor-side or admin-side link service by isOwner.
 * newInstance sets hostView, dataCenter and room before the fragment is created, and onCreate
 * builds its presenter from that room. onViewCreated registers refreshCallback on the chosen
 * service so that each join result refetches the list. Every invite sent from onInviteRemoved
 * registers its own callback, which toggles the entry's invited flag. onDestroy unregisters all of
 * these callbacks from the same service, so isOwner has to give the same answer there as it did at
 * registration.
 */
package app.renberex.invite

import android.os.Bundle
import android.view.View
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.pxToDp
import app.core.ServiceLocator
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkMessageAdapter
import app.sytato.scale.GuestListResponse
import g.a.a.b.a.r.callback.InteractAdminService
import g.a.a.b.a.r.callback.InteractAnchorService
import g.a.a.b.a.r.callback.LinkUserManager
import app.live.guest.connection.log.AudienceConnectionLogger
import app.live.interact.audio.RenbeRexPresenter
import app.live.interact.invite.InviteCallback
import app.live.interact.invite.InviteListFragment
import app.live.interact.invite.TalkInvitePresenter
import app.live.linkstats.LiveInviteHelper
import app.pk.base.InteractPageView
import app.pk.model.dto.ChannelInfo
import app.ui.util.DisplayUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class InviteFragment : InviteListFragment() {

    /**
     * This is the InviteCallback given to the AudienceInviteAdapter in onViewCreated; its
     * onInviteRemoved is what sends the invite.
     */
    private val linkListener = InviteLinkListener()
    /**
     * The source is resolved on first use through getDataSource and may stay null.
     */
    private val managerLazy: LinkUserManager<LinkPlayerInfo>? by lazy {
        LiveInviteHelper.obtainLinkUserInfoCenter()
    }
    private var dataCenter: DataCenter? = null
    /**
     * Holds only the most recently created per-invite callback; each new invite overwrites it.
     */
    private var linkCallback: LinkMessageAdapter? = null
    /**
     * Collects every per-invite callback so onDestroy can remove each one from the service it was
     * added to.
     */
    private val linkCallbacks = mutableListOf<LinkMessageAdapter>()
    /**
     * Added in onViewCreated and removed in onDestroy. Any join result on the chosen service
     * triggers a fresh list fetch.
     */
    private val refreshCallback = object : LinkMessageAdapter() {

        override fun onJoinResult(channelId: Long, result: ChannelInfo) {
            super.onJoinResult(channelId, result)
            fetchInviteList()
        }
    }
    // 列表数据是否已返回
    private var bodyLoaded = false

    override fun showInviteStatus(body: GuestListResponse) {
        super.showInviteStatus(body)
        bodyLoaded = true
    }

    override fun getDataCenter(): DataCenter? {
        return dataCenter
    }

    /**
     * If the list body has not arrived yet, the log waits 1000 ms, bound to the view's lifetime,
     * and then logs whatever counts exist at that moment, loaded or not. For example, 3
     * friendInfos and 5 foldedInfos are logged as "3" for audience and "5" for mutual.
     */
    fun reportInviteCounts() {
        if (!bodyLoaded) {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .`as`(bindUntilDestroyView())
                .subscribe {
                    AudienceConnectionLogger.logInvitePageShow("invite", isOwner, JSONObject().apply {
                        put("audience", friendInfos.size.toString())
                        put("mutual", foldedInfos.size.toString())
                    })
                }
        } else {
            AudienceConnectionLogger.logInvitePageShow("invite", isOwner, JSONObject().apply {
                put("audience", friendInfos.size.toString())
                put("mutual", foldedInfos.size.toString())
            })
        }
    }

    /**
     * room must already be set, as newInstance does, because the presenter is built from it here.
     * onDestroy later clears the presenter's view.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        presenter = RenbeRexPresenter(room, this)
        (presenter as TalkInvitePresenter).view = this
    }

    override fun resetState() {
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getLinkMode(): Int {
        return 4
    }

    override fun getDataSource(): LinkUserManager<LinkPlayerInfo>? {
        return managerLazy
    }

    override fun isLinkOnline(): Boolean = false

    override fun isAnchor(): Boolean = false

    /**
     * The owner branch removes from the anchor PK state and the other branch from the admin state,
     * mirroring where onViewCreated and onInviteRemoved added each callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        (presenter as TalkInvitePresenter?)?.view = null
        if (isOwner) {
            // Every callback registered by an invite is held in linkCallbacks and removed here.
            linkCallbacks.forEach {
                InteractAnchorService.provider.getInstance()?.getPkState()?.removeLinkListener(it)
            }
            InteractAnchorService.provider.getInstance()?.getPkState()?.removeLinkListener(refreshCallback)
        } else {
            linkCallbacks.forEach {
                InteractAdminService.provider.getInstance()?.getAdminState()?.removeLinkListener(it)
            }
            linkCallbacks.clear()
            InteractAdminService.provider.getInstance()?.getAdminState()?.removeLinkListener(refreshCallback)
        }
    }

    /**
     * The list is refetched on every resume, not only the first, so returning to the page
     * refreshes the entries.
     */
    override fun onResume() {
        super.onResume()
        fetchInviteList()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        adapter?.k(LinkPlayerInfo::class.java, AudienceInviteAdapter(linkListener, 1))
        // refreshCallback goes to the same service that onInviteRemoved later uses for per-invite
        // callbacks.
        if (isOwner) {
            InteractAnchorService.provider.getInstance()?.getPkState()?.addLinkListener(refreshCallback)
        } else {
            InteractAdminService.provider.getInstance()?.getAdminState()?.addLinkListener(refreshCallback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetState()
    }

    /**
     * The value is 1.2 times the screen height, converted from px to dp, minus 48. For a 2000 px
     * screen at a density where 2400 px is 800 dp, that gives 752.
     */
    override fun getDimAmount(): Float {
        return (DisplayUtils.getScreenHeight(ScreenUtils2.getContext()) * 1.2f).pxToDp() - 48
    }

    private inner class InviteLinkListener : InviteCallback {
        override fun onInvited(linkPlayerInfo: LinkPlayerInfo) {
        }

        override fun onInviteRemoved(linkPlayerInfo: LinkPlayerInfo) {
            // A null user or a null room skips the invite entirely, and nothing is registered.
            linkPlayerInfo.user?.let { user ->
                val room = room
                if (room != null) {
                    if (isOwner) {
                        // The callback is registered and recorded before sendInvite, so a join
                        // result that arrives right after the request is still caught.
                        linkCallback = AnchorLinkCallback(user, this, linkPlayerInfo)
                        InteractAnchorService.provider.getInstance()?.getPkState()?.addLinkListener(linkCallback as LinkMessageAdapter)
                        linkCallbacks.add(linkCallback as LinkMessageAdapter)
                        InteractAnchorService.provider.getInstance()?.getPkState()?.sendInvite(room.id, user.id, user.secUid, 1, -1)
                    } else {
                        // Without operate permission only a toast is shown: no callback is
                        // registered and no invite is sent.
                        if (ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()) {
                            linkCallback = GuestLinkCallback(user, this, linkPlayerInfo)
                            InteractAdminService.provider.getInstance()?.getAdminState()?.addLinkListener(linkCallback as LinkMessageAdapter)
                            linkCallbacks.add(linkCallback as LinkMessageAdapter)
                            InteractAdminService.provider.getInstance()?.inviteGuest(room.id, user.id, user.secUid, 1)
                        } else {
                            if (ServiceLocator.getService(IUserService::class.java).user().isAdmin()) {
                                ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
                            } else {
                                ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
                            }
                        }
                    }
                }
            }
        }

        /**
         * A join result marks the entry invited and redraws the whole list. A disconnect only
         * clears the flag, so the row updates at the next redraw.
         */
        private inner class AnchorLinkCallback(user: User, listener: InviteLinkListener, val linkPlayerInfo: LinkPlayerInfo) : LinkMessageAdapter() {

            override fun onJoinResult(channelId: Long, result: ChannelInfo) {
                linkPlayerInfo.invited = true
                adapter?.notifyDataSetChanged()
            }

            override fun onRoomDisconnected(channelId: Long, throwable: Throwable?) {
                linkPlayerInfo.invited = false
            }
        }

        /**
         * Same behaviour as AnchorLinkCallback, but registered on the admin state for non-owner
         * invites.
         */
        private inner class GuestLinkCallback(user: User, listener: InviteLinkListener, val linkPlayerInfo: LinkPlayerInfo) : LinkMessageAdapter() {

            override fun onJoinResult(channelId: Long, result: ChannelInfo) {
                linkPlayerInfo.invited = true
                adapter?.notifyDataSetChanged()
            }

            override fun onRoomDisconnected(channelId: Long, throwable: Throwable?) {
                linkPlayerInfo.invited = false
            }
        }
    }

    companion object {

        /**
         * Fields are set inside apply before the fragment is attached. room is the current room at
         * the time of creation, and dataCenter is what getDataCenter later returns.
         */
        @JvmStatic
        fun newInstance(invitePageView: InteractPageView, dataCenter: DataCenter?): InviteFragment {
            return InviteFragment().apply {
                hostView = invitePageView
                this.dataCenter = dataCenter
                room = ServiceLocator.getService(IRoomService::class.java).currentRoom
            }
        }
    }
}
