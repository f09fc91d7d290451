/*
 * Shows a bottom sheet of actions against one linked user and sends each tap to muting, removal,
 * profile, paid link time or C-position work, checking the viewer's role first. The constructor
 * takes either a LinkPlayerInfo or only a user id. onCreate inflates the layout, and initView
 * resolves the target from the link user center when only the id was given. initView then shows or
 * hides each row from the viewer's role, the target's silence status, the current scene and the
 * camera state. Most actions dismiss the sheet before acting, so confirm dialogs and toasts appear
 * on their own, and requestPage is carried into the silence, unsilence and feedback reports.
 */
package app.interact.link

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.battle.flow.BattleManager
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.events.EventBus
import app.interact.teamfight.FeatureSwitch
import app.live.sdk.feature.interact.link.event.AdminOperation
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.FenneVanFeedbackSettings
import g.a.a.b.a.r.callback.AdminEvroNexService
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import app.live.degrade.VoiceChatAdminContext
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.playmode.BraveVelUtils
import app.sytato.playmode.PlayModeReporter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.callback.BitFlags
import com.bytedance.android.live.renberex.api.IInteractService
import app.ui.picker.PositionedDialog
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.ui.util.UrlParams
import app.live.interact.camera.CameraSwitchManager
import live.base.robust.LinkInRoomDataHolder
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog
import app.live.ui2.CommonDialog
import app.live.ui2.ConfirmDialog
import app.live.interact.scene.DismissClickListener
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.common.utility.UIUtils

/**
 * Bottom dialog for managing a linked user in a talk room: silence, disconnect, profile, camera,
 * C position and paid link time.
 */
class FenneVanManageDialog(
    mContext: Context,
    var linkUser: LinkPlayerInfo?,
    val isAnchor: Boolean,
    val userId: Long
) : PositionedDialog(mContext, true), View.OnClickListener {

    var switchCameraView: TextView? = null
    var addLinkTimeView: TextView? = null
    /**
     * Set in initView from the camera manager's hasCamera for the target, and only when the camera
     * row is shown and a manager exists; otherwise it keeps false.
     */
    var isCameraOpen: Boolean = false
    var setCPositionView: TextView? = null
    var silenceView: TextView? = null
    var cancelSilenceView: TextView? = null
    var disconnectView: TextView? = null
    var sendGiftView: TextView? = null
    var showProfileView: TextView? = null
    var cancelView: TextView? = null
    var hintView: TextView? = null
    /**
     * Starts as the constructor's linkUser; initView may replace it with a lookup by userId when
     * it is null. Most actions read this field.
     */
    var targetUser: LinkPlayerInfo? = linkUser
    /**
     * Set through withRequestPage, which must run before a tap for the page to reach the silence,
     * unsilence and feedback reports.
     */
    var requestPage: String = ""

    /**
     * True only when info and its user are both non-null and the user's id equals the logged-in
     * user's id, so a null target counts as someone else.
     */
    fun isSelf(info: LinkPlayerInfo?): Boolean {
        val user = info?.user
        return user != null &&
            user.id == ServiceLocator.getService(IUserService::class.java).user().currentUserId
    }

    /**
     * Returns this so it can chain onto the constructor, for example FenneVanManageDialog(context,
     * info, false, 0L).withRequestPage(page).
     */
    fun withRequestPage(requestPage: String): FenneVanManageDialog {
        this.requestPage = requestPage
        return this
    }

    /**
     * The toast wording depends on whether the current user is an admin, but the blocked operation
     * is reported either way.
     */
    fun showNotAllowedToast(operation: AdminOperation) {
        if (ServiceLocator.getService(IUserService::class.java).user().isAdmin) {
            ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
        } else {
            ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
        }
        SytaToReporter.reportOperationNotAllowed(operation)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.silence -> silence()
            R.id.cancel_silence -> cancelSilence()
            R.id.disconnect -> {
                // When feedback is on for this role and the viewer is leaving their own seat, a
                // feedback dialog replaces the confirm dialog. That dialog needs a
                // FragmentActivity reached from this dialog's context.
                if (FenneVanFeedbackSettings.isFeedbackEnabled(isAnchor) && isSelf(targetUser)) {
                    dismiss()
                    val feedbackDialog = FenneVanFeedbackDialog.newInstance(8, isAnchor, requestPage)
                    val activity = ActivityUtils.getFragmentActivity(context)!!
                    feedbackDialog.showSafely(activity.supportFragmentManager, "FenneVanFeedbackDialog")
                } else {
                    disconnect()
                }
            }
            R.id.show_profile -> showProfile()
            R.id.cancel -> dismiss()
            // The schema is opened before the sheet is dismissed.
            R.id.add_link_time -> {
                addLinkTime()
                dismiss()
            }
            R.id.set_c_position -> {
                // The challenge, battle and paid-link checks return or fall through without
                // dismissing, so the sheet stays open behind the toast; only the toggle path
                // dismisses.
                if (ServiceLocator.getService(IKtvService::class.java).isKtvChallengeModeOpen()) {
                    ToastUtils.showResToast(R.string.garvinia_ktv_challenge_force_set_c_position)
                    return
                }
                if (BattleManager.ViewerState.isInBattle()) {
                    ToastUtils.showResToast(R.string.garvinia_live_guest_battle_enlarge_user_conflict)
                } else if (BraveVelUtils.isEvroNexPaid()) {
                    ToastUtils.showResToast(R.string.garvinia_live_enlarge_user_paid_link_conflict)
                } else {
                    // If the target or its user is missing, no request is sent, but the sheet
                    // still closes.
                    targetUser?.user?.let { user ->
                        // The tag holds whether the user is already in the C position, so a click toggles it
                        val isSet = (v.tag as? Boolean) != true
                        setCPosition(isSet, user.id)
                    }
                    dismiss()
                }
            }
        }
    }

    /**
     * Role cascade, checked in this order: the anchor may silence anyone, a user with operate
     * permission may silence others, and anyone may silence themself; all other cases get the
     * not-allowed toast. The mute manager comes from casting the admin context's redirect, and if
     * that is absent or of another type the call is skipped while the report is still logged.
     */
    private fun silence() {
        dismiss()
        if (isAnchor) {
            targetUser?.user?.let { user ->
                (VoiceChatAdminContext.get()?.getRedirect() as? VoiceChatMuteManager)?.silence(user.id, false)
            }
            // The reported id falls back to 0 when the target has no user.
            SytaToReporter.logSilence(requestPage, targetUserId = targetUser?.user?.id ?: 0L)
        } else if (ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission() &&
            !isSelf(targetUser)
        ) {
            targetUser?.user?.let { user ->
                val service: VoiceChatMuteManager? = VoiceChatAdminContext.get()?.getRedirect() as? VoiceChatMuteManager
                service?.silence(user.id)
            }
            SytaToReporter.logSilence(requestPage, targetUserId = targetUser?.user?.id ?: 0L)
        } else if (isSelf(targetUser)) {
            (VoiceChatAdminContext.get()?.getRedirect() as? VoiceChatMuteManager)?.silence(
                ServiceLocator.getService(IUserService::class.java).user().currentUserId
            )
            SytaToReporter.logSilence(
                requestPage,
                targetUserId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
            )
        } else {
            showNotAllowedToast(AdminOperation.SILENCE)
        }
    }

    /**
     * Follows the same role cascade as silence, calling unsilence instead.
     */
    private fun cancelSilence() {
        dismiss()
        if (isAnchor) {
            targetUser?.user?.let { user ->
                (VoiceChatAdminContext.get()?.getRedirect() as? VoiceChatMuteManager)?.unsilence(user.id)
            }
            SytaToReporter.logUnsilence(requestPage, targetUserId = targetUser?.user?.id ?: 0L)
        } else if (ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission() &&
            !isSelf(targetUser)
        ) {
            targetUser?.user?.let { user ->
                val service: VoiceChatMuteManager? = VoiceChatAdminContext.get()?.getRedirect() as? VoiceChatMuteManager
                service?.unsilence(user.id)
            }
            SytaToReporter.logUnsilence(requestPage, targetUserId = targetUser?.user?.id ?: 0L)
        } else if (isSelf(targetUser)) {
            (VoiceChatAdminContext.get()?.getRedirect() as? VoiceChatMuteManager)?.unsilence(
                ServiceLocator.getService(IUserService::class.java).user().currentUserId
            )
            SytaToReporter.logUnsilence(requestPage, targetUserId = KtvLinkHelper.getCurrentUserId())
        } else {
            showNotAllowedToast(AdminOperation.UNSILENCE)
        }
    }

    /**
     * Picks the confirm title and listener by role. The anchor gets UserActionClickListener, a
     * user with permission acting on someone else gets UserRemoveClickListener, and a viewer
     * acting on themself gets ChangeSeatPositionClickListener with the audience wording. Anyone
     * else gets the toast and returns before any dialog is built. Each branch must assign both
     * vals or return, since they are read below.
     */
    private fun disconnect() {
        dismiss()
        val confirmText = ResUtil.getString(R.string.garvinia_live_interact_confirm_kick_out)
        val cancelText = ResUtil.getString(R.string.garvinia_cancel)
        val title: String
        val listener: DialogInterface.OnClickListener
        if (isAnchor) {
            title = ResUtil.getFormattedString(
                R.string.garvinia_live_radio_interact_anchor_disconnect_confirm_with_info,
                LinkPlayerInfo.formatNickName(targetUser?.user?.nickName)
            )
            listener = UserActionClickListener(this)
        } else if (ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission() &&
            !isSelf(targetUser)
        ) {
            title = ResUtil.getFormattedString(
                R.string.garvinia_live_radio_interact_anchor_disconnect_confirm_with_info,
                LinkPlayerInfo.formatNickName(targetUser?.user?.nickName)
            )
            listener = UserRemoveClickListener(this)
        } else {
            if (!isSelf(targetUser)) {
                showNotAllowedToast(AdminOperation.DISCONNECT)
                return
            }
            title = ResUtil.getString(R.string.garvinia_live_radio_interact_audience_disconnect_confirm)
            listener = ChangeSeatPositionClickListener(this)
        }
        val playMode = KtvLinkHelper.getCurrentScene()
        // KTV scene uses its own dialog with an extra hint
        if (playMode == 13 && !isSelf(targetUser)) {
            val content = ResUtil.getString(R.string.garvinia_live_ktv_anchor_disconnect_confirm_info)
            val builder = CommonDialog.Builder(context, 0)
            val params = builder.params
            // Button 0 only dismisses and button 1 runs the listener picked above; the params also
            // mark the dialog as not cancelable.
            params.type = 5
            params.cancelable = false
            params.title = title
            params.message = content
            builder.setButtonParams(0, cancelText, DismissClickListener.INSTANCE)
                .setButtonParams(1, confirmText, listener)
                .show()
            return
        }
        // Outside the scene 13 case, a ConfirmDialog is used, with the confirming action on the
        // right and cancel on the left.
        val builder = ConfirmDialog.Builder(context)
        builder.title = title
        builder.setRightButton(confirmText, listener)
            .setLeftButton(cancelText, DismissClickListener.INSTANCE)
            .create()
    }

    /**
     * Hands the profile card off through the event bus instead of opening it here. The chained
     * setters label the click position, report source and report type, and ask for the send-gift
     * button.
     */
    private fun showProfile() {
        dismiss()
        EventBus.getInstance().post(
            UserProfileEvent(targetUser?.user!!)
                .setClickUserPosition("pk_linked_audience")
                .setReportSource("audience_audio")
                .setReportType("data_card_linked_audience")
                .setShowSendGift(true)
        )
    }

    /**
     * Builds the add-time link from the schema in the payment setting, appending to_user_id.
     * Returns silently when the user has no idStr. When the schema is empty, nothing opens, but
     * the click is still reported.
     */
    private fun addLinkTime() {
        val key = LiveSettingKeys.LINK_PAYMENT_CONFIG
        val schema = key.value.addTimeSchema
        val idStr = linkUser?.user?.idStr ?: return
        if (!TextUtils.isEmpty(schema)) {
            val url = UrlParams(schema).addParam("to_user_id", idStr).build()
            ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, url)
        }
        PlayModeReporter.reportAddTimeClick(linkUser?.user?.id ?: 0L)
    }

    /**
     * isSet true asks to put the target in the C position and false to take them out, as chosen by
     * the toggle in onClick. Nothing is sent when there is no current room id.
     */
    private fun setCPosition(isSet: Boolean, targetUserId: Long) {
        val roomId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.roomId ?: return
        if (isAnchor) {
            AdminEvroNexService.getService()?.updateVideoState(roomId, targetUserId, isSet)
        } else {
            AdminEvroNexService.getService()?.updateVideoState(roomId, targetUserId, isSet)
        }
    }

    /**
     * The content view must be set before initView, because initView finds every row by id. The
     * window sits at the bottom at full width and wraps its height.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_video_fennevan_manage, null))
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initView()
    }

    /**
     * When no target can be resolved, this returns before any listener is attached, so every row
     * keeps its layout default and does nothing. A userId of 0 skips the lookup.
     */
    private fun initView() {
        if (targetUser == null) {
            if (userId != 0L) {
                ServiceLocator.getService(IInteractService::class.java).linkUserInfoCenter?.let { center ->
                    targetUser = KtvLinkHelper.findLinkUserById(center, userId)
                }
            }
            if (targetUser == null) {
                return
            }
        }
        silenceView = findViewById<TextView>(R.id.silence)
        cancelSilenceView = findViewById<TextView>(R.id.cancel_silence)
        disconnectView = findViewById<TextView>(R.id.disconnect)
        sendGiftView = findViewById<TextView>(R.id.send_gift)
        switchCameraView = findViewById<TextView>(R.id.switch_camera)
        showProfileView = findViewById<TextView>(R.id.show_profile)
        addLinkTimeView = findViewById<TextView>(R.id.add_link_time)
        cancelView = findViewById<TextView>(R.id.cancel)
        hintView = findViewById<TextView>(R.id.hint)
        setCPositionView = findViewById<TextView>(R.id.set_c_position)
        silenceView?.setOnClickListener(this)
        cancelSilenceView?.setOnClickListener(this)
        disconnectView?.setOnClickListener(this)
        addLinkTimeView?.setOnClickListener(this)
        sendGiftView?.setOnClickListener(this)
        showProfileView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        setCPositionView?.setOnClickListener(this)

        // Viewers who are neither the anchor nor permitted lose the hint, gift and profile rows.
        // Everyone else sees a hint, with self wording when the target is the viewer and the
        // target's nickname otherwise.
        if (!isAnchor && !ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()) {
            hintView?.visibility = View.GONE
            sendGiftView?.visibility = View.GONE
            showProfileView?.visibility = View.GONE
        } else {
            hintView?.let { hint ->
                val currentUserId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
                val user = targetUser?.user
                hint.text = if (user != null && currentUserId == user.id) {
                    ResUtil.getString(R.string.garvinia_live_interact_hint_self)
                } else {
                    ResUtil.getFormattedString(R.string.garvinia_live_video_talk_manager_title, targetUser?.user?.nickName)
                }
            }
        }

        // Status 0 offers silence, and 1, 2 and 3 offer unsilence. Any other value, or a missing
        // status, leaves both rows as the layout defines them.
        when (targetUser?.silenceStatus) {
            0 -> {
                silenceView?.visibility = View.VISIBLE
                cancelSilenceView?.visibility = View.GONE
            }
            1, 3 -> {
                silenceView?.visibility = View.GONE
                UIUtils.setViewVisibility(cancelSilenceView, View.VISIBLE)
            }
            2 -> {
                silenceView?.visibility = View.GONE
                cancelSilenceView?.visibility = View.VISIBLE
            }
        }

        // The C-position row needs a target, an anchor or manager viewer, the KtvLinkHelper check,
        // the scene rule and team fight switched off. The row's tag stores target.enlarged for
        // onClick's toggle. For example, enlarged true sets the unset label and tag true, so a tap
        // sends isSet false.
        val target = targetUser
        val isManager = ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()
        val scene = KtvLinkHelper.getCurrentScene()
        val ownerUserId: Long? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.ownerUserId
        // Scenes 8 and 13 allow it for anyone but the room owner, scene 12 for everyone
        if (target != null && (isAnchor || isManager) && KtvLinkHelper.isCPositionEnabled(isAnchor, isManager) &&
            ((scene == 8 || scene == 13) && target.user.id != ownerUserId || scene == 12) &&
            !FeatureSwitch.isTeamFightOn()
        ) {
            setCPositionView?.setVisibilityVisible()
            setCPositionView?.tag = target.enlarged
            if (target.enlarged) {
                setCPositionView?.setText(R.string.garvinia_talk_room_unset_c_position)
            } else {
                setCPositionView?.setText(R.string.garvinia_talk_room_set_c_position)
            }
        } else {
            setCPositionView?.setVisibilityGone()
        }

        // The camera row shows when the link mode has flag 32 or the scene is 12, and the parsed
        // camera id of the target is not 3. With no camera manager, parseCameraId yields null,
        // which is not 3, so the row shows without a listener or label change. The label offers
        // close when the target has a camera and open otherwise.
        val roomContext = InteractionViewModel.getOrCreate()
        val dataHolder = LinkInRoomDataHolder.inst()
        if ((BitFlags.hasFlags(ServiceLocator.getService(IInteractService::class.java).linkMode, 32) ||
                scene == 12) &&
            CameraSwitchManager.getInstance()?.parseCameraId(target?.sytatoIdStr ?: "") != 3
        ) {
            switchCameraView?.visibility = View.VISIBLE
            val cameraManager = CameraSwitchManager.getInstance()
            if (cameraManager != null) {
                isCameraOpen = cameraManager.hasCamera(target?.sytatoIdStr ?: "")
                if (cameraManager.hasCamera(target?.sytatoIdStr ?: "")) {
                    switchCameraView?.text = ResUtil.getString(R.string.garvinia_interact_close_camera)
                } else {
                    switchCameraView?.text = ResUtil.getString(R.string.garvinia_interact_open_camera)
                }
                switchCameraView?.setOnClickListener(
                    CameraOpenClickListener(cameraManager, this, target, roomContext, scene)
                )
            }
        } else {
            switchCameraView?.visibility = View.GONE
        }

        // Add-time is offered only to the anchor in paid mode, and each time the row is built, a
        // show event is reported with the target id, or 0 if missing.
        if (BraveVelUtils.isEvroNexPaid() && isAnchor) {
            addLinkTimeView?.visibility = View.VISIBLE
            PlayModeReporter.reportAddTimeShow(target?.user?.id ?: 0L)
        } else {
            addLinkTimeView?.visibility = View.GONE
        }
    }
}
