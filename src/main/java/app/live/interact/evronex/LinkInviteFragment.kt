/*
 * Shows a searchable invite list for a live-interaction room and sends an invitation when a listed
 * user is chosen. The newInstance factory sets the data center, the host view and the seat
 * position, and onCreate then binds an AudioInteractPresenter to the fragment. The user's tap
 * reaches inviteListener.onInviteRemoved, which picks the anchor service for the owner or the
 * admin service for a permitted operator, and always logs the attempt. The close button clears the
 * search and signals the data center to leave search mode.
 */
package app.live.interact.evronex

import com.bytedance.ies.sdk.widgets.DataCenter
import app.pk.base.InteractPageView
import android.os.Bundle
import android.view.View
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.AnchorEvroNexService
import app.live.interact.audio.AudioInteractPresenter
import app.live.interact.invite.InviteCallback
import app.live.interact.invite.InviteListPresenter
import app.live.interact.invite.InviteSearchFragment
import app.live.ktv.guest.TalkListAdapter
import app.live.ktv.linkutil.KtvLinkHelper
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo
import app.ui.util.KeyboardUtil
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LinkInviteFragment : InviteSearchFragment() {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Fields are set after construction, so the fragment depends on this factory; built any other
     * way, position stays -1 and hostView stays unset.
     */
    fun newInstance(dialog: InteractPageView, dataCenter: DataCenter?, position: Int): LinkInviteFragment {
      val fragment = LinkInviteFragment()
      fragment.dataCenter = dataCenter
      fragment.hostView = dialog
      fragment.position = position
      return fragment
    }
  }

  val inviteListener = object : InviteCallback {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onInvited(user: LinkPlayerInfo) {
      // When PatchProxy reports the call as handled, the method body is skipped; the same guard
      // opens every method here.
      if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 22403).isSupported) return
    }

    // Despite its name, this callback is the path that actually sends the invitation, carrying the
    // seat position the fragment was created with.
    override fun onInviteRemoved(user: LinkPlayerInfo) {
      if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 22402).isSupported) return
      val userTmp = user.user
      // A LinkPlayerInfo with no user does nothing: no invite, no toast and no log.
      if (userTmp != null) {
        // The result of this comparison is not used.
        for (onlineUser in AnchorEvroNexService.getService()?.linkUserInfoCenter?.getOnlineUsers() ?: listOf<LinkPlayerInfo>()) {
          if (userTmp.secUid == onlineUser.user.secUid) {
          }
        }
        // With no current room, no invite or toast happens, yet the log call below still runs.
        currentRoom?.let { roomTmp ->
          adapter?.notifyDataSetChanged()
          // The owner goes through the anchor service; others need hasOperatePermission to use the
          // admin service, and without it they get a toast picked by admin status plus an
          // exception report.
          if (isOwner) {
            AnchorEvroNexService.getService()?.inviteAudience(InviteAudienceParams(roomTmp, userTmp, position))
          } else {
            if (ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()) {
              AdminEvroNexService.getService()?.inviteAudience(InviteAudienceParams(roomTmp, userTmp, position))
            } else {
              if (ServiceLocator.getService(IUserService::class.java).user().isAdmin()) {
                ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
              } else {
                ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
              }
              SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.INVITE)
            }
          }
        }
        // The log is written whether the invite was sent, refused for lack of permission or
        // skipped for a null room, and any non-owner is tagged as administrator.
        LinkLogger.logAudienceInvite(
            if (isOwner) "anchor" else "administrator",
            userTmp.id, "search",
            if (KtvLinkHelper.isSceneTypeTwelve()) position else position + 1
        )
      }
    }
  }

  var position = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 22406).isSupported) return
    super.onCreate(savedInstanceState)
    // The presenter takes currentRoom as it stands at onCreate, so a room set later is not passed
    // to it.
    presenter = AudioInteractPresenter(currentRoom, this)
    (presenter as InviteListPresenter).view = this
  }

  override fun onDestroy() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22409).isSupported) return
    super.onDestroy()
    (presenter as InviteListPresenter).view = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 22410).isSupported) return
    super.onViewCreated(view, savedInstanceState)
    closeButton?.setOnClickListener(object : View.OnClickListener {
      var changeQuickRedirect: ChangeQuickRedirect? = null
      override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 22404).isSupported) return
        // Results, adapter, text field and keyboard are reset together, so reopening starts from
        // an empty search.
        resultList.clear()
        adapter?.notifyDataSetChanged()
        searchEdit?.setText("")
        KeyboardUtil.hideSoftKeyboard(context, searchEdit)
        // Setting this key to false tells whoever observes the data center to hide the invite
        // search.
        dataCenter?.put("data_video_talk_show_invite_list_or_search", false)
      }
    })
    adapter?.k(LinkPlayerInfo::class.java, TalkListAdapter(inviteListener, 1))
  }

  override fun onDestroyView() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22411).isSupported) return
    super.onDestroyView()
    releaseResources()
  }

  override fun releaseResources() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22405).isSupported) return
  }
}
