/*
 * Shows the guest apply list of a voice-chat room on top of ApplyListFragment, with one
 * AudioTalkListAdapter row per LinkPlayerInfo. Approving a row checks the user's permission, then
 * passes the guest to the invite controller and logs the approval. The controller reports each
 * permit result back through permitListener, which is installed in onCreate and cleared in
 * onDestroy. Verify-mode change events re-run the check for the apply-mode tips and redraw the
 * rows. Child views are cached by id and the cache is emptied when the view is destroyed.
 */
package app.live.interact.talk2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.IdRes

import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.user.IUserService

import app.events.EventBus
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.logging.LogUtils
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.ErrorToaster
import app.live.event.VoiceTalkVerifyModeChangeEvent
import app.live.interact.invite.ApplyListFragment
import app.live.interact.invite.InviteCallback
import app.pk.base.InteractPageView
import g.a.a.b.a.r.callback.ResultCallback
import app.link.event.LinkPermission
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.sytato.platform.model.LinkPlayerInfo
import app.live.degrade.VoiceChatAdminContext
import g.a.a.b.a.x.v2.audiotalk.AudioTalkListAdapter
import g.a.a.b.a.x.v2.link.RoomInviteItem
import app.core.ServiceLocator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

class LinkTalkListFragment : ApplyListFragment(true) {

    companion object {
        /**
         * Sets the host page and selection callback directly on the new instance rather than
         * through arguments.
         */
        fun getInstance(dialog: InteractPageView?, selectionListener: ResultCallback<Int>): LinkTalkListFragment {
            val fragment = LinkTalkListFragment()
            fragment.hostView = dialog
            fragment.selectionListener = selectionListener
            return fragment
        }
    }

    /**
     * Holds the verify-mode subscription made in onCreate.
     */
    private val disposables = CompositeDisposable()

    /**
     * Maps a view id to its child view; it is emptied in releaseResources so views from a
     * destroyed hierarchy are not reused.
     */
    private var viewCache = HashMap<Int, View>()

    /**
     * Receives the outcome of a permit request from the invite controller.
     */
    private val permitListener = object : PermitListener {
        override fun onPermitFailed(linkedUserId: Long, throwable: Throwable) {
            LogUtils.info("garvinia_link", "onPermitFailed $linkedUserId")
            // The toast is built from the throwable, with the permit-error string as its resource.
            ErrorToaster.showErrorToast(context, throwable, R.string.garvinia_live_interact_list_permit_error)
        }

        override fun onPermitSuccess(linkedUserId: Long) {
            LogUtils.info("garvinia_link", "onPermitSuccess $linkedUserId")
            // On success the approved user is marked as invited in the list.
            markUserInvited(linkedUserId)
        }
    }

    /**
     * Row callback passed to AudioTalkListAdapter in onViewCreated.
     */
    private val linkPlayerCallback: InviteCallback = object : InviteCallback {
        override fun onInvited(t: LinkPlayerInfo) {
            // Ignores row actions that arrive while no view exists.
            if (!viewCreated) {
                return
            }
            // A row without a user is ignored.
            t.user?.also {
                // Only the anchor or a user with operate permission may approve a guest; an admin
                // without it and an ordinary viewer each get their own refusal toast, and the
                // refused attempt is reported as a PERMIT exception.
                if (!isAnchor && !ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()) {
                    if (ServiceLocator.getService(IUserService::class.java).user().isAdmin()) {
                        ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
                    } else {
                        ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
                    }
                    SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.PERMIT)
                    return
                }
                // Hands the guest's id and secUid to the invite controller, if one is held.
                VoiceChatAdminContext.InviteControllerHolder.get()?.removeGuest(it.id, it.secUid)
                // Only the anchor or a caller that passed the permission check gets here, so any
                // non-anchor is logged as administrator. The reason flag is true only for a
                // non-empty apply reason, and a missing tag or honor level is logged as an empty
                // string.
                LinkLogger.logAudiencePass(
                        it.id,
                        if (isAnchor) "anchor" else "administrator",
                        t.songs, "list",
                        !t.waitingInfo?.applyReason.isNullOrEmpty(),
                        t.applyTag ?: "",
                        t.relationship, t.topR, it.userHonor?.level?.toString()
                        ?: "", it.isFollowing
                )
            }
        }

        override fun onInviteRemoved(t: LinkPlayerInfo) {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's view link is dropped again in onDestroy.
        presenter = RoomInviteItem(room, this)
        presenter?.view = this

        VoiceChatAdminContext.InviteControllerHolder.get()?.setCallback(permitListener)

        // listen to change audio verify mode on voice-chat room.
        disposables.add(EventBus.getInstance().observeMain(VoiceTalkVerifyModeChangeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Uses the error layout's current visibility, and a missing adapter counts as
                    // an empty list.
                    updateEmptyState(errorLayout?.visibility == View.VISIBLE, adapter?.items?.isEmpty() ?: true)
                    adapter?.notifyDataSetChanged()
                }, {}))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the subscription but keeps the container usable.
        disposables.clear()
        presenter?.view = null
        VoiceChatAdminContext.InviteControllerHolder.get()?.clearCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because the adapter belongs to the base view setup.
        adapter?.register(LinkPlayerInfo::class.java, AudioTalkListAdapter(linkPlayerCallback, 0))
        inviteText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reports 1 to the selection listener when the invite text is tapped.
                selectionListener?.onResult(1)
            }
        })
        // Starts with the tips hidden by passing an empty list.
        this.updateEmptyState(false, true)
    }

    /**
     * Example: no error, three items and verification off shows the tips; turning verification on
     * hides them.
     */
    override fun updateEmptyState(shouldShowErrorLayout: Boolean, isListEmpty: Boolean) {
        // The apply mode tips are only shown for a filled list when no verification is needed.
        if (!shouldShowErrorLayout && !isListEmpty && !LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value) {
            (findChildView(R.id.apply_mode_tips_layout) as LinearLayout?)?.setVisibilityVisible()
        } else {
            (findChildView(R.id.apply_mode_tips_layout) as LinearLayout?)?.setVisibilityGone()
        }
    }

    // Looks up a child of the root view once and caches it by id.
    fun findChildView(@IdRes resId: Int): View? {
        // The early return skips getOrPut's store, so a missing root view or id caches nothing and
        // a later call looks it up again.
        return viewCache.getOrPut(resId, {
            view?.findViewById<View>(resId) ?: return null
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun releaseResources() {
        viewCache.clear()
    }


    /**
     * Assigned in getInstance.
     */
    var selectionListener: ResultCallback<Int>? = null

}
