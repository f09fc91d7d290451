/*
 * Hosts the profile card's mute, report and manage actions for the shared ProfileDataProvider.
 * dismiss opens a confirm dialog whose text and logged mute_type follow the current isMuted.
 * Confirming calls reportMute with the opposite value, which sends the anonymous-user silence
 * request. On success, MuteResultConsumer writes the new value back through setVisible, which
 * updates isMuted and the muteState LiveData returned by observeVisible. showProfile opens the
 * user report, and openProfile opens the profile management dialog.
 */
package app.live.profile.card

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import app.common.helper.OutlineHelper
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.live.interaction.LiveProfileDialog
import app.live.stats.EventTracker
import app.live.ui2.CommonDialog
import app.room.userprofile.UserProfileDialogHost
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.api.BanTalkApi
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import live.util2.LiveUtils

class ProfileMutePresenter(val profileViewModel: ProfileDataProvider) :
    UserProfileDialogHost {
    /**
     * Emits the mute state to observers; it holds no value until setVisible is first called.
     */
    var muteState = MutableLiveData<Boolean>()
    /**
     * A synchronous copy of the last value passed to setVisible, read by the dialog and logging
     * code, because postValue updates muteState later.
     */
    var isMuted = false

    override fun observeVisible(): MutableLiveData<Boolean> = this.muteState

    override fun setVisible(isMuted: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isMuted) 1 else 0).toByte()), this, changeQuickRedirect, false, 39965).isSupported) {
            return
        }
        this.isMuted = isMuted
        // postValue can be called from any thread; observers receive the value asynchronously, and
        // only the latest of several quick posts.
        this.muteState.postValue(isMuted)
    }

    override fun showProfile(activity: Activity, userProfileEvent: UserProfileEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, userProfileEvent), this, changeQuickRedirect, false, 39971).isSupported) {
            return
        }
        val room = this.profileViewModel.room
        val owner = this.profileViewModel.owner
        val anchorRoom = this.profileViewModel.isAnchorRoom
        // The report dialog is shown only when the provider's room wraps a Room instance;
        // otherwise the call does nothing.
        val room2 = room.room as? Room?
        if (room2 != null) {
            UserReportHelper().showUserReport(activity, owner, room2, anchorRoom, userProfileEvent)
        }
    }

    override fun openProfile(context: Context, userProfileEvent: UserProfileEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, userProfileEvent), this, changeQuickRedirect, false, 39964).isSupported) {
            return
        }
        val room = this.profileViewModel.room
        val anchorRoom = this.profileViewModel.isAnchorRoom
        // Without a network connection, only a toast is shown: the manage click is neither
        // reported nor opened.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            return
        }
        this.profileViewModel.followReporter.reportManageClick()
        val self = this.profileViewModel.userRelation.isSelf
        val owner = this.profileViewModel.owner
        // room2 may be null here; unlike showProfile, this method opens the dialog anyway.
        val room2 = room.room as? Room?
        LiveProfileDialog(context, room2, owner, self, anchorRoom, true, userProfileEvent).show()
    }

    override fun dismiss(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 39970).isSupported) {
            return
        }
        val profileCardReporter = this.profileViewModel.followReporter
        val z = this.isMuted
        // Runs ProfileCardReporter's own redirect check inline before logging livesdk_mute_click;
        // for example, isMuted=true logs mute_type unmute, which names the action offered.
        if (!PatchProxy.proxy(arrayOf<Any>((if (z) 1 else 0).toByte()), profileCardReporter, ProfileCardReporter.changeQuickRedirect, false, 39996)
                .isSupported
        ) {
            val hashMap = HashMap<String, String>()
            hashMap.put("mute_type", if (z) "unmute" else "mute")
            profileCardReporter.reportEventWith("livesdk_mute_click", hashMap)
        }
        val room = this.profileViewModel.room
        val createBuilder = CommonDialog.Builder(context, 4)
        // The current state picks the message: when muted, the dialog shows the unsilence text;
        // when unmuted, the silence text.
        val string = ScreenUtils2.getString(if (this.isMuted) R.string.garvinia_unslient_anonymous_description else R.string.garvinia_slient_anonymous_description)
        createBuilder.params.message = string
        val buttonBuilder = createBuilder.setButtonParams(0, ScreenUtils2.getString(R.string.garvinia_text_ensure), object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(dialogInterface, i), (this as Any), changeQuickRedirect, false, 39958).isSupported) {
                    return
                }
                // isMuted is read at click time, not when the dialog was built, so the request
                // asks for the opposite of the state at that moment; for example, false sends
                // silenceAnonymousUser(roomId, true).
                reportMuteToastClick(this@ProfileMutePresenter, "confirm")
                reportMute(
                    context,
                    !this@ProfileMutePresenter.isMuted,
                    room.id
                )
                dialogInterface.dismiss()
            }
        }).setButtonParams(1,
            ScreenUtils2.getString(R.string.garvinia_text_cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(dialogInterface, i), this, changeQuickRedirect, false, 39959).isSupported) {
                        return
                    }
                    reportMuteToastClick(this@ProfileMutePresenter, "cancel")
                    dialogInterface.dismiss()
                }
            })
        // Closing the dialog with back or an outside tap logs the same cancel click type as the
        // cancel button and sends no request.
        buttonBuilder.params.cancelListener = object : DialogInterface.OnCancelListener {
            override fun onCancel(dialogInterface: DialogInterface) {
                if (PatchProxy.proxy(arrayOf<Any>(dialogInterface), (this as Any), changeQuickRedirect, false, 39960).isSupported) {
                    return
                }
                reportMuteToastClick(this@ProfileMutePresenter, "cancel")
            }
        }
        buttonBuilder.create().show()
        // The show event is logged after the dialog is displayed and uses the same mute_type rule
        // as the click event.
        val hashMap2 = HashMap<String, String>()
        hashMap2.put("mute_type", if (this.isMuted) "unmute" else "mute")
        EventTracker.getInstance().sendLog("livesdk_mute_toast_show", hashMap2, Room::class.java)
    }

    private fun reportMute(context: Context, isMuted: Boolean, roomId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(context, (if (isMuted) 1 else 0).toByte(), roomId), this, changeQuickRedirect, false, 39967)
                .isSupported
        ) {
            return
        }
        // A null API or stream stops the method before subscribing; a null subscription is simply
        // not added to the disposables.
        val roomApi = LiveUtils.createApi(BanTalkApi::class.java) as BanTalkApi?
        if (roomApi != null) {
            val silenceAnonymousUser =
                roomApi.silenceAnonymousUser(roomId, isMuted)
            if (silenceAnonymousUser != null) {
                val compose = silenceAnonymousUser.compose(RxTransformers.applySchedulers())
                if (compose != null) {
                    // On success, MuteResultConsumer updates the state with the requested value;
                    // on failure, ErrorToastConsumer shows a toast and isMuted stays unchanged.
                    val subscribe = compose.subscribe(MuteResultConsumer<Any>(this, isMuted), ErrorToastConsumer<Any>(context))
                    if (subscribe != null) {
                        this.profileViewModel.disposables.addDisposable(subscribe)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun reportMuteToastClick(profileMutePresenter: ProfileMutePresenter, str: String) {
            val profileMutePresenter2 = profileMutePresenter
            val str2 = str
            if (PatchProxy.proxy(
                    arrayOf<Any>(
                        profileMutePresenter2,
                        str2
                    ), null, changeQuickRedirect, true, 39963
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(arrayOf<String>(str2), profileMutePresenter2, changeQuickRedirect, false, 39966)
                    .isSupported
            ) {
                return
            }
            val hashMap = HashMap<String, String>()
            // mute_type reflects the state before any request; for example, confirming from the
            // unmuted state logs mute with click_type confirm.
            OutlineHelper.putParams(
                hashMap, "mute_type", if (profileMutePresenter2.isMuted) "unmute" else "mute", "click_type",
                str2
            ).sendLog("livesdk_mute_toast_click", hashMap, Room::class.java)
        }
    }
}
