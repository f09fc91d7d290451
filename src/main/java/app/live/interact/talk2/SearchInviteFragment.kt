/*
 * Provides the search page of the audio-talk invite panel, shown when the shared DataCenter key
 * becomes true. Its close button clears the results and text, hides the keyboard and writes false,
 * which returns the container to the invite list. Player rows use an AudioTalkListAdapter whose
 * callback applies the same owner-or-permission check as the list page, either inviting through
 * the voice chat invite controller or showing a refusal toast.
 */
package app.live.interact.talk2

import android.os.Bundle
import android.view.View
import app.pk.model.dto.SytatoRoomChecker
import app.ui.util.KeyboardUtil
import app.common.util.ToastUtils
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo
import app.live.degrade.VoiceChatAdminContext
import g.a.a.b.a.x.v2.audiotalk.AudioTalkListAdapter
import g.a.a.b.a.x.v2.link.RoomBasicItem
import app.pk.base.InteractPageView
import app.live.interact.invite.InviteCallback
import app.live.interact.invite.InviteListPresenter
import app.live.interact.invite.InviteSearchFragment
import app.core.ServiceLocator
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter

class SearchInviteFragment : InviteSearchFragment() {

  companion object {
    fun create(dialog: InteractPageView, dataCenter: DataCenter?, listIndex: Int): SearchInviteFragment {
      val fragment = SearchInviteFragment()
      fragment.dataCenter = dataCenter
      fragment.hostView = dialog
      fragment.position = listIndex
      return fragment
    }
  }

  private val linkPlayerListener : InviteCallback = object : InviteCallback {
      override fun onInvited(linkPlayerInfo: LinkPlayerInfo) {
      }
      override fun onInviteRemoved(linkPlayerInfo: LinkPlayerInfo) {
        // Ignored while no view exists.
        if (!viewCreated) return

        val audienceUser: User? = linkPlayerInfo.user
        if (audienceUser != null) {
          val canOperate: Boolean = isOwner || ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()
          if (canOperate) {
            // Unlike the list page, the redraw happens only when the viewer may operate.
            adapter?.notifyDataSetChanged()
            currentRoom?.also {
              val roomId: Long = it.getId()
              // Sends position unchanged as the slot, while the log below adds one when the room
              // is not linkable; with the default of -1 in such a room, the log records 0.
              VoiceChatAdminContext.InviteControllerHolder.get()?.addListener(
                  InviteAudienceParams(it, audienceUser, position)
                      .apply { this.fromList = true })
            }
            LinkLogger.logAudienceInvite(if (isOwner) "anchor" else "administrator", audienceUser.getId(), "search", if (SytatoRoomChecker.isRoomLinkable(currentRoom)) position else position + 1)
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
    }
  /**
   * Set by create; it stays -1 otherwise.
   */
  private var position = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
      // The presenter must be an InviteListPresenter; this fragment is its value until onDestroy
      // clears it.
      presenter = RoomBasicItem(currentRoom, this)
      (presenter as InviteListPresenter).value = this
  }

  override fun releaseResources() {}

  override fun onDestroy() {
    super.onDestroy()
    (presenter as InviteListPresenter).value = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
      closeButton?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          // Clears the results and the search text before switching back, so the next visit starts
          // empty.
          resultList.clear()
          adapter?.notifyDataSetChanged()
          if (searchEdit != null) {
            searchEdit?.setText("")
          }
          KeyboardUtil.hideSoftKeyboard(context, searchEdit)
          dataCenter?.put("data_audio_talk_show_invite_list_or_search", false)
        }
      })
      // Registered here so player rows use this fragment's listener.
      adapter?.k(LinkPlayerInfo::class.java, AudioTalkListAdapter(linkPlayerListener, 1))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    releaseResources();
  }
}
