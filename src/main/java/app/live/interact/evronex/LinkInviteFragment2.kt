/*
 * Shows a talk-room invite list and sends audience invites through either the anchor's or the
 * admin's link service, chosen by isOwner. onViewCreated registers row adapters and a
 * fragment-wide link listener, and each join result on that listener reloads the list. onResume
 * also reloads the list. When a LinkPlayerInfo row calls back, a per-invite listener is created,
 * the invite is sent or refused by permission, and the invite is logged. Every listener added here
 * is removed in onDestroy from the same service branch. newInstance sets dataCenter, hostView and
 * position before the fragment is attached.
 */
package app.live.interact.evronex

import android.os.Bundle
import android.view.View
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.pxToDp
import app.core.ServiceManager
import app.live.interact.audio.RenbeRexPresenter
import app.live.interact.invite.InviteListFragment
import app.live.interact.invite.TalkInvitePresenter
import app.live.interact.invite.OnInviteListener
import app.live.interact.invite.PlaceholderItem
import app.live.interact.invite.InviteCallback
import app.live.interact.invite.SearchTopAdapter
import app.live.ktv.guest.TalkListAdapter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.linkstats.LiveInviteHelper
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import app.pk.model.dto.ChannelInfo
import app.pk.base.InteractPageView
import app.ui.util.DisplayUtils
import com.bytedance.android.live.liveinteract.R
import app.sytato.queue.LinkMessageAdapter
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter

class LinkInviteFragment2 : InviteListFragment() {
    /**
     * Set only by newInstance and returned by getDataCenter; when it is null, the invite-list flag
     * in onConfirm is not written.
     */
    @JvmField
    var dataCenter: DataCenter? = null

    /**
     * Holds only the latest per-invite listener; each invite overwrites it, so anchorLinkListeners
     * keeps them all for removal.
     */
    private var anchorLinkListener: LinkMessageAdapter? = null

    /**
     * Gets every per-invite listener, including ones created when the user has no permission and
     * which were never registered with a service.
     */
    private val anchorLinkListeners = mutableListOf<LinkMessageAdapter>()

    private val playerInfoListener = object : InviteCallback {
        override fun onInviteRemoved(linkPlayerInfo: LinkPlayerInfo) {
            // If the row has no user, nothing happens: no listener, no invite and no log.
            linkPlayerInfo.user?.also { user ->
                anchorLinkListener = object : LinkMessageAdapter() {
                    override fun onJoinResult(userId: Long, result: ChannelInfo) {
                        // Set on the captured row for any join result this listener receives,
                        // whatever the userId; the whole list is then redrawn.
                        linkPlayerInfo.isJoined = true
                        adapter?.notifyDataSetChanged()
                    }
                }
                anchorLinkListeners.add(anchorLinkListener as LinkMessageAdapter)
                // With no room the invite is skipped, but the log call below still runs.
                room?.also {
                    if (isOwner) {
                        AnchorEvroNexService.getService()?.status
                            ?.addLinkListener(anchorLinkListener as LinkMessageAdapter)
                        // Scene type twelve uses position unchanged; otherwise it is shifted by
                        // one, so position 2 becomes 3. Without newInstance, position stays -1 and
                        // gives -1 or 0.
                        val joinPosition = if (KtvLinkHelper.isSceneTypeTwelve()) position else position + 1
                        AnchorEvroNexService.getService()?.inviteAudience(
                            InviteAudienceParams(
                                it,
                                user,
                                joinPosition
                            )
                        )
                    } else {
                        // A non-owner needs operate permission; the listener then goes on the
                        // admin service's videoConfig rather than the anchor's status.
                        if (ServiceManager.getService(IUserService::class.java).user().hasOperatePermission()) {
                            AdminEvroNexService.getService()?.videoConfig
                                ?.addLinkListener(anchorLinkListener as LinkMessageAdapter)
                            val joinPosition =
                                if (KtvLinkHelper.isSceneTypeTwelve()) position else position + 1
                            AdminEvroNexService.getService()?.inviteAudience(
                                InviteAudienceParams(
                                    it,
                                    user,
                                    joinPosition
                                )
                            )
                        } else {
                            // Without permission, admins and guests get different toasts, and both
                            // cases report an INVITE permission exception.
                            if (ServiceManager.getService(IUserService::class.java).user().isAdmin()) {
                                ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
                            } else {
                                ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
                            }
                            SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.INVITE)
                        }
                    }
                }
                // Runs for refused invites too; any non-owner is logged as "administrator".
                LinkLogger.logAudienceInvite(
                    if (isOwner) "anchor" else "administrator",
                    user.id,
                    "list",
                    if (KtvLinkHelper.isSceneTypeTwelve()) position else position + 1
                )
            }
        }

        override fun onInvited(linkPlayerInfo: LinkPlayerInfo) {}
    }

    /**
     * The user info center is obtained on the first getDataSource call, not when the fragment is
     * constructed.
     */
    private val repoLazy = lazy(LiveInviteHelper::obtainLinkUserInfoCenter)


    private val inviteCallback = object : OnInviteListener {
        override fun onConfirm() {
            dataCenter?.put("data_video_talk_show_invite_list_or_search", true)
        }
    }

    /**
     * Stays -1 unless newInstance sets it.
     */
    private var position: Int = -1

    /**
     * Lives as long as the fragment: added in onViewCreated and removed in onDestroy, on the same
     * service picked by isOwner.
     */
    private var linkListener = object : LinkMessageAdapter() {
        override fun onJoinResult(userId: Long, result: ChannelInfo) {
            super.onJoinResult(userId, result)
            fetchInviteList()
        }
    }

    override fun getDataCenter(): DataCenter? {
        return dataCenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes RenbeRexPresenter is a TalkInvitePresenter; the view is set right after
        // construction.
        presenter = RenbeRexPresenter(room, this)
        (presenter as TalkInvitePresenter).view = this
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as TalkInvitePresenter?)?.view = null
        if (isOwner) {
            AnchorEvroNexService.getService()?.status?.removeLinkListener(linkListener)
            anchorLinkListeners.forEach {
                AnchorEvroNexService.getService()?.status?.removeLinkListener(it)
            }
        } else {
            AdminEvroNexService.getService()?.videoConfig?.removeLinkListener(linkListener)
            anchorLinkListeners.forEach {
                AdminEvroNexService.getService()?.videoConfig?.removeLinkListener(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the fragment resumes, on top of the reloads triggered by join
        // results.
        fetchInviteList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter?.also {
            // Placeholder rows use the search header adapter, which holds inviteCallback; player
            // rows use playerInfoListener, which sends the invites.
            it.register(PlaceholderItem::class.java, SearchTopAdapter(inviteCallback))
            it.register(LinkPlayerInfo::class.java, TalkListAdapter(playerInfoListener, 1))
        }
        if (isOwner) {
            AnchorEvroNexService.getService()?.status?.addLinkListener(linkListener)
        } else {
            AdminEvroNexService.getService()?.videoConfig?.addLinkListener(linkListener)
        }
    }

    override fun getDimAmount(): Float {
        // Screen height times 1.2, converted to dp, minus 48: a 2000 px screen gives 2400 px,
        // which at density 3 is 800 dp, so the result is 752.
        val maxHeight = (DisplayUtils.getScreenHeight(ScreenUtils2.getContext()) * 1.2f).pxToDp() - 48
        return maxHeight.toFloat()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // resetState has an empty body here, so this call changes nothing.
        resetState()

    }

    override fun getLinkMode(): Int = 8

    override fun getTitle(): String = ""

    override fun isAnchor(): Boolean = false

    override fun getDataSource(): LinkUserManager<LinkPlayerInfo>? = repoLazy.value

    override fun isLinkOnline(): Boolean {
        return false
    }

    override fun resetState() {
    }

    companion object {
        /**
         * Use this instead of the constructor so the fields that the invite and logging paths read
         * are set.
         */
        fun newInstance(dialog: InteractPageView, dataCenter: DataCenter?, position: Int): LinkInviteFragment2 {
            val fragment = LinkInviteFragment2()
            fragment.dataCenter = dataCenter
            fragment.hostView = dialog
            fragment.position = position
            return fragment
        }
    }

}
