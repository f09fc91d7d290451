/*
 * Shows the voice-chat room's list of audience members who can be invited, built on the generic
 * invite list. The create factory sets the host view, data center and list position. onCreate
 * links a presenter back to the fragment and may subscribe to IntParam events to redraw the list.
 * Each resume refetches from a lazily obtained link user manager, and the row callback checks the
 * current user's rights before sending an invite through the voice-chat controller.
 */
package app.live.interact.talk2

import android.os.Bundle
import android.view.View
import app.events.EventBus
import app.pk.model.dto.SytatoRoomChecker
import app.common.util.ToastUtils
import app.live.event.IntParam
import g.a.a.b.a.r.callback.LinkUserManager
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo
import app.live.degrade.VoiceChatAdminContext
import app.interact.teamfight.FeatureSwitch
import g.a.a.b.a.x.v2.audiotalk.AudioTalkListAdapter
import g.a.a.b.a.x.v2.link.RoomGuestItem
import app.pk.base.InteractPageView
import app.live.interact.invite.InviteCallback
import app.live.interact.invite.OnInviteListener
import app.live.interact.invite.PlaceholderItem
import app.live.interact.invite.SearchTopAdapter
import app.live.interact.invite.TalkInvitePresenter
import app.live.linkstats.LiveInviteHelper
import app.core.ServiceLocator
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class InviteListFragment : app.live.interact.invite.InviteListFragment() {

  companion object {
    /**
     * Values live only in fields, not in an arguments Bundle; a position left at -1 means no list
     * index.
     */
    fun create(view: InteractPageView, dataCenter: DataCenter?, listIndex: Int): InviteListFragment {
      val fragment = InviteListFragment()
      fragment.hostView = view
      fragment.dataCenter = dataCenter
      fragment.position = listIndex
      return fragment
    }
  }

  /**
   * Resolved on the first getDataSource call and then cached for the fragment's lifetime, a null
   * result included.
   */
  private val sourceLazy = lazy(InviteListSourceProvider)
  private var eventDisposable: Disposable? = null
  private var position = -1
  private object InviteListSourceProvider : () -> LinkUserManager<LinkPlayerInfo>? {
    override fun invoke(): LinkUserManager<LinkPlayerInfo>? {
      return LiveInviteHelper.obtainFallbackLinkUserInfoCenter()
    }
  }

  private var dataCenter: DataCenter? = null
  /**
   * Returns the constant inviteEnabled, so it is true for every instance.
   */
  override fun isAnchor(): Boolean {
    return inviteEnabled
  }

  override fun isLinkOnline(): Boolean {
    return VoiceChatAdminContext.InviteControllerHolder.get()?.isInVoiceChat() ?: false
  }

  override fun getDataCenter(): DataCenter? {
    return dataCenter
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The presenter must also be a TalkInvitePresenter, or the cast on the next line throws; the
    // back link to this fragment is cleared in onDestroy.
    presenter = RoomGuestItem(room, this)
    (presenter as TalkInvitePresenter).value = this
      if (FeatureSwitch.isEnabled()) {
        if (position <= 0) {
          // Subscribes only when the switch is on and position is 0 or -1. An IntParam of 3
          // redraws the adapter, and the handle is disposed in onDestroy.
          eventDisposable = EventBus.getInstance().observeMain(IntParam::class.java)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(object : Consumer<IntParam> {
                override fun accept(intConfig: IntParam) {
                  if (intConfig.value == 3) {
                    if (adapter != null) {
                      adapter!!.notifyDataSetChanged()
                    }
                  }
                }
              })
        }
      }
  }

  override fun onDestroy() {
    super.onDestroy()
    (presenter as TalkInvitePresenter?)?.value = null
    if (eventDisposable != null) eventDisposable!!.dispose()
  }

  override fun onResume() {
    super.onResume()
    fetchInviteList()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Row renderers are registered per item class, wired to the two listeners defined below.
    adapter?.k(PlaceholderItem::class.java, SearchTopAdapter(inviteCallback))
    adapter?.k(LinkPlayerInfo::class.java, AudioTalkListAdapter(linkPlayerListener, 1))
  }

  override fun getLinkMode(): Int {
    return 5
  }

  override fun resetState() {}

  override fun getDataSource(): LinkUserManager<LinkPlayerInfo>? {
    return sourceLazy.value
  }

  private val inviteEnabled = true
  private val inviteCallback = object : OnInviteListener {
      override fun onConfirm() {
        dataCenter?.put("data_audio_talk_show_invite_list_or_search", true)
      }
    }

  private val linkPlayerListener = object : InviteCallback {
      override fun onInvited(linkPlayerInfo: LinkPlayerInfo) {}
      override fun onInviteRemoved(linkPlayerInfo: LinkPlayerInfo) {
        // Nothing happens until viewCreated is set.
        if (!viewCreated) return

        // With the switch off the list is redrawn here; with it on, this method does no redraw.
        if (!FeatureSwitch.isEnabled()) {
          adapter?.notifyDataSetChanged()
        }

        val audienceUser: User? = linkPlayerInfo.user
        if (audienceUser != null) {
          // The room owner or a user with operate permission may invite; anyone else gets a toast
          // and a report.
          val canOperate: Boolean = isOwner || ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()
          if (canOperate) {
            room?.also {
              val roomId: Long = it.getId()
              // The index sent is -1 when position is unset, position in a linkable room,
              // otherwise position + 1. For example, position 2 in a non-linkable room sends 3.
              // fromList marks the request as coming from this list.
              VoiceChatAdminContext.InviteControllerHolder.get()?.addListener(
                  InviteAudienceParams(it, audienceUser, if (position < 0) -1 else if (SytatoRoomChecker.isRoomLinkable(it)) position else position + 1)
                      .apply { this.fromList = true })
            }
            // The logged index skips the -1 check, so an unset position in a non-linkable room
            // logs 0.
            LinkLogger.logAudienceInvite(if (isOwner) "anchor" else "administrator", audienceUser.getId(), "list", if (SytatoRoomChecker.isRoomLinkable(room)) position else position + 1)
          } else {
            // Admins and guests get different messages; both report an INVITE permission failure.
            if (ServiceLocator.getService(IUserService::class.java).user().isAdmin()) {
              ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
            } else {
              ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
            }
            SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.INVITE)
          }
        }
      }
    }

  override fun onDestroyView() {
    super.onDestroyView()
    // resetState is empty here, so tearing down the view clears no state in this class.
    resetState();
  }
}
