/*
 * Handles the actions of a live room's user profile panel: reporting a user or a comment, opening
 * the full profile dialog, and a confirm dialog that mutes or unmutes an anonymous user. The view
 * model supplies the room, the shown user, the room data center and the disposable container, and
 * its dismiss is called once a report starts or the profile dialog opens. The muted flag is shared
 * state: setVisible writes it, and the mute dialog reads it for its message, its logs and the
 * target state that muteUser sends to the ban-talk API. Each entry point first asks PatchProxy and
 * returns early when it reports the call as supported.
 */
package app.live.profile.follow

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.common.helper.OutlineHelper
import live.util2.LiveUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.live.events.ReportRequest
import app.live.interaction.LiveProfileDialog
import app.live.stats.EventTracker
import app.live.ui2.CommonDialog
import com.bytedance.android.live.base.service.IVSReportService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.api.BanTalkApi
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import valvodor.model.RoomInfo
import valvodor.model.VsEpisodeRoom
import valvodor.model.VsLiveRoom
import app.room.userprofile.UserProfileDialogHost

class ProfileActionHandler(val viewModel: ProfileViewModel) : UserProfileDialogHost {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Logs a click on the mute dialog. mute_type comes from handler.muted at click time
         * ("unmute" when muted, else "mute"), and click_type is passed in, e.g. "confirm" or
         * "cancel". Both PatchProxy checks must report unsupported before the log is sent.
         */
        @JvmStatic
        fun trackMuteToastClick(handler: ProfileActionHandler, clickType: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(handler, clickType), null, changeQuickRedirect, true, 53006).isSupported) {
                return
            }

            if (!PatchProxy.proxy(arrayOf<Any?>(clickType), handler, changeQuickRedirect, false, 53011).isSupported) {
                val muteType = if (handler.muted) "unmute" else "mute"
                val params = HashMap<String, String>()
                OutlineHelper.putParams(params, "mute_type", muteType, "click_type", clickType)
                    .sendLog("livesdk_mute_toast_click", params, Room::class.java)
            }
        }
    }

    /**
     * Must be set before a comment-area report. When it is null, showProfile returns without
     * reporting or dismissing.
     */
    var reportModel: ReportRequest? = null
    /**
     * Written only by setVisible here. dismiss uses it to choose the dialog text and the logged
     * mute_type, and inverts it to get the state sent to muteUser.
     */
    var muted: Boolean = false

    /**
     * Returned by observeVisible. setVisible posts every value here alongside muted.
     */
    var muteLiveData = MutableLiveData<Boolean>()
    override fun observeVisible(): MutableLiveData<Boolean> {
        return muteLiveData
    }

    override fun setVisible(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (visible) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                53010
            ).isSupported
        ) {
            return
        }

        muted = visible
        // postValue may be called off the main thread. Observers get the value later on the main
        // thread, and if several posts arrive before delivery, only the last is seen.
        muteLiveData.postValue(visible)
    }

    override fun showProfile(activity: Activity, event: UserProfileEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, event), this, changeQuickRedirect, false, 53016).isSupported) {
            return
        }
        // TextUtils.equals treats two nulls as equal but null and a string as different. So a null
        // event or a null position takes the general report path below.
        if (TextUtils.equals(event?.mClickUserPosition, "comment_area")) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    this,
                    changeQuickRedirect,
                    false,
                    53015
                ).isSupported || reportModel == null
            ) {
                return
            }
            // If the login check returns false, nothing is reported and the panel stays open; the
            // general report path is still skipped.
            if (ServiceManager.getService(IVSReportService::class.java)
                    .loginCheck(activity, false)
            ) {
                val room = viewModel.room.room
                var episodeId = 0L
                var roomId = 0L
                var episodeStage = 0
                // Rooms of neither type keep episodeId, roomId and episodeStage at 0 and are still
                // reported. For an episode room the episode detail must be non-null, or the !!
                // throws.
                when (room) {
                    is VsEpisodeRoom -> {
                        val episodeValvoDor = room
                        episodeId = episodeValvoDor.getEpisodeDetail()!!.episodeId
                        roomId = episodeValvoDor.roomId
                        episodeStage = episodeValvoDor.episode.episodeMod?.episodeStage ?: 0
                    }

                    is VsLiveRoom -> {
                        val timeRoom = room
                        episodeId = timeRoom.liveRoom.episodeExtra.id
                        roomId = timeRoom.roomId
                        episodeStage = timeRoom.liveRoom.episodeExtra?.episodeMod?.episodeStage ?: 0
                    }
                }


                // Every report field comes from the same reportModel. The shown user's id is
                // passed too, so the current user must be non-null.
                ServiceManager.getService(IVSReportService::class.java)
                    .reportComment(
                        episodeId,
                        roomId,
                        reportModel!!.msgId,
                        reportModel!!.reportedSecUserId,
                        reportModel!!.reportedComment,
                        episodeStage,
                        reportModel!!.agreeMsgId,
                        viewModel.currentUser!!.id,
                        true,
                        reportModel!!.remark,
                        viewModel.roomDataCenter,
                        activity
                    )
                viewModel.dismiss()
            }
            return
        }
        // A room that is not a RoomInfo yields null, so no report is made and the panel stays
        // open.
        val roomInfo = viewModel.room.room as? RoomInfo

        // This runs before the roomInfo check, so a null current user throws even when no report
        // would be made.
        val user = viewModel.currentUser!!
        val isRoomOpen = viewModel.isRoomOpen()
        if (roomInfo != null) {
            val started =
                ServiceManager.getService(IVSReportService::class.java)
                    .report(
                        roomInfo,
                        activity,
                        user.id,
                        viewModel.getProfileSettings().isTargetOwner,
                        event,
                        user,
                        isRoomOpen,
                        viewModel.roomDataCenter
                    )
            // The panel closes only when the service returns true from report.
            if (started) {
                viewModel.dismiss()
            }
        }
    }

    override fun openProfile(context: Context, event: UserProfileEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, event), this, changeQuickRedirect, false, 53008).isSupported) {
            return
        }
        val room = viewModel.room
        val roomOpen = viewModel.isRoomOpen()
        // Without a network only a toast is shown, and the panel stays open because dismiss is not
        // reached.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            return
        }
        viewModel.dismiss()
        // Throws if followHelper is null, before the profile dialog is built.
        viewModel.followHelper!!
        // room.room is cast to Room, so a room of another type passes null to the dialog.
        LiveProfileDialog(
            context,
            room.room as? Room,
            viewModel.currentUser,
            viewModel.getProfileSettings().isSelf,
            roomOpen,
            true,
            event
        ).show()
    }

    /**
     * Shows the mute confirmation dialog and then logs that it was shown. The message and the
     * logged mute_type both follow muted at the time of the call.
     */
    public override fun dismiss(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 53014).isSupported) {
            return
        }
        viewModel.followHelper!!
        CommonDialog.Builder(context, 4)
            .setMessage(if (muted) ResUtil.getString(R.string.garvinia_unslient_anonymous_description) else ResUtil.getString(R.string.garvinia_slient_anonymous_description))
            .setButtonParams(
                0, ResUtil.getString(R.string.garvinia_text_ensure)
            ) { dialog: DialogInterface?, which: Int ->
                if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), null, changeQuickRedirect, false, 53001).isSupported) {
                    return@setButtonParams
                }
                trackMuteToastClick(this@ProfileActionHandler, "confirm")
                // The target is the opposite of the current flag: with muted false, confirm sends
                // muteState true.
                val muteState = !muted
                // The shown user's id is what gets passed as the id argument.
                muteUser(context, muteState, viewModel.currentUser!!.id)
                dialog!!.dismiss()
            }
            .setButtonParams(
                1, ResUtil.getString(R.string.garvinia_text_cancel)
            ) { dialog: DialogInterface?, which: Int ->
                if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), null, changeQuickRedirect, false, 53002).isSupported) {
                    return@setButtonParams
                }
                trackMuteToastClick(this@ProfileActionHandler, "cancel")
                dialog!!.dismiss()
            }
            .setCancelListener(DialogInterface.OnCancelListener { dialog ->
                if (PatchProxy.proxy(arrayOf<Any?>(dialog), null, changeQuickRedirect, false, 53003).isSupported) {
                    return@OnCancelListener
                }
                trackMuteToastClick(this@ProfileActionHandler, "cancel")
            })
            .create()
            .show()
        // muted is read again after show(), and nothing between the two reads changes it here.
        val muteType = if (muted) "unmute" else "mute"
        val params = HashMap<String, String>()
        params["mute_type"] = muteType
        EventTracker.getInstance().sendLog("livesdk_mute_toast_show", params, Room::class.java)
    }

    private fun muteUser(context: Context, muteState: Boolean, id: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, (if (muteState) 1 else 0).toByte(), id),
                this,
                changeQuickRedirect,
                false,
                53012
            ).isSupported
        ) {
            return
        }
        // If the API cannot be created, or silenceAnonymousUser returns null, no request is made
        // and no error is shown.
        val api = LiveUtils.createApi(BanTalkApi::class.java) as BanTalkApi?
        if (api != null) {
            // Success goes to MuteResultConsumer with the requested state, and errors go to
            // ErrorToastConsumer with the context.
            val disposable = api.silenceAnonymousUser(id, muteState)
                ?.compose(RxTransformers.applySchedulers())
                ?.subscribe(
                    MuteResultConsumer(this, muteState),
                    ErrorToastConsumer(context)
                )
            if (disposable != null) {
                // Adding the subscription to the view model's container ties its lifetime to that
                // container.
                viewModel.disposables.addDisposable(disposable)
            }
        }
    }
}
