/*
 * Shows the list of link applicants to the anchor or an admin and lets them accept an applicant
 * into the room. onCreate attaches a KtvInteractPresenter and subscribes to verify-mode change
 * events, which redraw the list and its empty state. Accepting an applicant through
 * linkPlayerListener registers a link listener with the anchor or admin service, chosen by
 * isAnchor, and removes the user from that service; onDestroy unregisters every stored listener
 * the same way. The apply-mode tips are shown at most once per setting flag, and their show event
 * is logged only after both the tips and the page are visible.
 */
package app.live.interact.evronex

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.user.IUserService

import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.events.EventBus
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.ResultCallback
import app.pk.base.InteractPageView
import com.bytedance.ies.sdk.widgets.DataCenter
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkMessageAdapter
import app.sytato.queue.LinkMessageListener
import app.live.camera.EvroNexIntegrationUtils
import app.live.event.EvroNexVerifyModeChangeEvent
import app.live.interact.audio.KtvInteractPresenter
import app.live.interact.invite.ApplyListFragment
import app.live.interact.invite.InviteCallback
import app.live.interact.invite.InvitePresenter
import app.live.ktv.guest.TalkListAdapter
import app.network.api.NetworkManager
import app.prefs.LiveSettingKeys2 as LiveSettingKeys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class AnchorEvroNexFragment : ApplyListFragment(false) {

  /**
   * Holds the verify-mode subscription and every setting-update request, so onDestroy disposes all
   * of them together.
   */
  private val disposables = CompositeDisposable()
  var pageSelectListener: ResultCallback<Int>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The presenter gets this fragment as its view here, and onDestroy sets that view back to
    // null.
    presenter = KtvInteractPresenter(room, this).apply { view = this@AnchorEvroNexFragment }
    val disposable = EventBus.getInstance().observeMain(EvroNexVerifyModeChangeEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer { event ->
          updateEmptyState(errorLayout?.visibility == View.VISIBLE, adapter?.items?.isEmpty() ?: true)
          adapter?.notifyDataSetChanged()
        })
    disposables.add(disposable)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
    (presenter as InvitePresenter?)?.view = null
    // Each listener is removed from the service that the current isAnchor value selects, which is
    // the same branch onInvited used to add it.
    linkListeners.forEach {
      if (isAnchor) {
        AnchorEvroNexService.getService()?.status?.removeLinkListener(it)
      } else {
        AdminEvroNexService.getService()?.videoConfig?.removeLinkListener(it)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    adapter?.k(LinkPlayerInfo::class.java, TalkListAdapter(linkPlayerListener, 0))
    inviteText?.setOnClickListener {
      // Index 1 is passed to the host's page listener when the invite text is tapped.
      pageSelectListener?.onResult(1)
    }
    // With no error and an empty list this takes the else branch of updateEmptyState, so the tips
    // layout starts out visible.
    updateEmptyState(false, true)
    openApplyModeButton?.setOnClickListener {
      room?.let { room ->
        val params = hashMapOf<String, Any>("scene" to 1)
        params["big_party_only_accept_follower_apply"] = LiveSettingKeys.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY.value
        params["big_party_accept_need_verified"] = false
        NetworkManager.getInstance().getService(LinkApi::class.java)
            .updateSetting(room.id, params)
            .compose(RxTransformers.applySchedulers())
            .subscribe(UpdateSettingConsumer(params), Consumer<Throwable> { })
            .apply { disposables.add(this) }
      }
      // The tips are hidden right away, without waiting for the request to finish and even when
      // room is null.
      applyModeTipsLayout?.visibility = View.GONE
    }
    closeApplyModeTipsButton?.setOnClickListener {
      applyModeTipsLayout?.visibility = View.GONE
    }
  }

  /**
   * Holds only the most recent listener; linkListeners keeps every listener for cleanup.
   */
  private var anchorLinkListener: LinkMessageListener? = null
  private val linkListeners = mutableListOf<LinkMessageListener>()

  private val linkPlayerListener = object : InviteCallback {

    override fun onInvited(linkPlayerInfo: LinkPlayerInfo) {
      // Each selection adds its listener to linkListeners, so onDestroy removes all of them.
      anchorLinkListener = object : LinkMessageAdapter() {
        // A room error clears the applicant's joined flag; a successful join marks the user as
        // invited.
        override fun onRoomError(roomId: Long, error: Throwable) {
          linkPlayerInfo.isJoined = false
        }

        override fun onRoomJoined(roomId: Long) {
          markUserInvited(linkPlayerInfo.user.id)
        }
      }
      linkListeners.add(anchorLinkListener as LinkMessageAdapter)
      if (isAnchor) {
        AnchorEvroNexService.getService()?.status?.addLinkListener(anchorLinkListener as LinkMessageAdapter)
        AnchorEvroNexService.getService()?.removeUser(linkPlayerInfo)
      } else {
        // A non-anchor acts only with operate permission; without it, the user sees a toast that
        // depends on admin status and an exception is reported. The listener is still added to
        // linkListeners.
        if (ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()) {
          AdminEvroNexService.getService()?.videoConfig?.addLinkListener(anchorLinkListener as LinkMessageAdapter)
          AdminEvroNexService.getService()?.removeUser(linkPlayerInfo)
        } else {
          if (ServiceLocator.getService(IUserService::class.java).user().isAdmin()) {
            ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
          } else {
            ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
          }
          SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.PERMIT)
        }
      }
      // Logs the pass for every selection, even a refused one; a missing fan ticket or honor level
      // is logged as an empty string.
      LinkLogger.logAudiencePass(linkPlayerInfo.user.id, if (isAnchor) "anchor" else "administrator", linkPlayerInfo.songs, "list", !TextUtils.isEmpty(linkPlayerInfo.waitingInfo?.applyReason), linkPlayerInfo.fanTicketStr
          ?: "", linkPlayerInfo.relationship, linkPlayerInfo.topR, linkPlayerInfo.user.userHonor?.level?.toString() ?: "", linkPlayerInfo.user.isFollowing)
    }

    override fun onInviteRemoved(linkPlayerInfo: LinkPlayerInfo) {}
  }

  private var userVisible = false
  private var autoLinkShown = false

  /**
   * The tips are hidden only when there is no error, the list has items and verification is off.
   * For example, an error with a full list still shows them.
   */
  override fun updateEmptyState(errorState: Boolean, noInviteList: Boolean) {
    if (!errorState && !noInviteList && !LiveSettingKeys.VIDEO_TALK_NEED_VERIFY.value) {
      view?.findViewById<LinearLayout>(R.id.apply_mode_tips_layout)?.setVisibilityGone()
      applyModeTipsLayout?.visibility = View.GONE
    } else {
      view?.findViewById<LinearLayout>(R.id.apply_mode_tips_layout)?.setVisibilityVisible()
      // The no-need-apply guide is shown only once, on the room's first link init
      if (EvroNexIntegrationUtils.isNewAudienceSytatoEnabled(room) &&
          LiveSettingKeys.VIDEO_TALK_NEED_VERIFY.value &&
          LiveSettingKeys.VIDEO_TALK_INTEGRATION_GUIDE_ENABLE_NO_NEED_APPLY_SHOWN.value.not() &&
          room?.linkInitResult?.isFirstInit == true) {
        // The flag is saved before the guide is shown, so later calls skip this block and the
        // guide appears once.
        LiveSettingKeys.VIDEO_TALK_INTEGRATION_GUIDE_ENABLE_NO_NEED_APPLY_SHOWN.value = true
        applyModeTipsLayout?.visibility = View.VISIBLE
        reportAutoLinkShow()
      }
    }
  }

  private fun reportAutoLinkShow() {
    // Both the visibility hint and the tips can become true in either order, so both paths call
    // this. autoLinkShown limits the report to once per fragment instance.
    if (userVisible && autoLinkShown.not() && applyModeTipsLayout?.visibility == View.VISIBLE) {
      LinkLogger.reportAutoLinkShow()
      autoLinkShown = true
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    userVisible = isVisibleToUser
    reportAutoLinkShow()
  }

  companion object {
    /**
     * Same form as InviteContainerFragment.newInstance beside it. The page reads only its host and
     * the tab switch listener; dataCenter and seatIndex are taken for the common call form.
     */
    @JvmStatic
    fun newInstance(dialog: InteractPageView?, listener: ResultCallback<Int>?, dataCenter: DataCenter?, seatIndex: Int): AnchorEvroNexFragment {
      val fragment = AnchorEvroNexFragment()
      fragment.hostView = dialog
      fragment.pageSelectListener = listener
      return fragment
    }
  }
}
