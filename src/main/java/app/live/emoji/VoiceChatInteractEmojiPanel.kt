/*
 * A pop-up action panel for a guest seated in a voice chat room: it chooses which actions to list
 * from the viewer's role and the target's state, then carries them out. Silence and unsilence go
 * through the mic manager, which reports back through the MuteListener callbacks; the panel
 * registers for those when attached to the window and unregisters when detached. Camera, KTV host,
 * invite, add-time and disconnect actions call their services directly and log events. When the
 * anchor views a timed link, onCreate starts a countdown that updates a label on each tick, and
 * onDetachedFromWindow stops it.
 */
package app.live.emoji

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.ui2.CommonDialog
import app.live.ui2.ConfirmDialog
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel
import app.live.room.SchemaUrlUtils
import app.live.sdk.core.room.mode.hidesGiftEntry
import app.live.sdk.core.room.mode.isKtvMode
import app.ui.util.TimeFormatter
import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.LinkLogger
import app.link.event.LinkPermission
import app.live.sdk.feature.interact.multi.core.payment.LinkPaymentManager
import app.live.degrade.VoiceChatAdminContext
import app.live.sdk.feature.interact.seat.duration.config.LinkTimeConfig
import app.link.camera.reply.InteractStateEditor
import app.interact.panel.AddLinkTimeItem
import app.interact.panel.CameraPanelItem
import app.interact.panel.DisconnectPanelItem
import app.interact.panel.FollowPanelItem
import app.interact.panel.FollowingItem
import app.interact.panel.GiftPanelItem
import app.interact.panel.GroupEntryItem
import app.interact.panel.KtvItem
import app.interact.panel.KtvSetHostItem
import app.interact.panel.PanelItem
import app.interact.panel.ProfilePanelItem
import app.interact.panel.SeatOpenItem
import app.interact.panel.SilencePanelItem
import app.live.sytato.report.CallbackTimer
import app.live.sytato.report.TimerCallback
import app.core.ServiceLocator
import app.logging.LogUtils

/**
 * Subclasses FenneVanEmojiDialog for the shared panel behaviour and implements MuteListener so
 * that results of silence requests sent through micManager come back to this panel.
 */
class VoiceChatInteractEmojiPanel(mContext: Context, dataCenter: DataCenter, userInfo: LinkPlayerInfo) :
    FenneVanEmojiDialog(mContext, dataCenter, userInfo), VoiceChatMuteManager.MuteListener {
    /**
     * Looked up once, when the panel is built. It is null if there is no admin context or the seat
     * manager is not an InteractStateEditor; then camera toggling does nothing and the camera item
     * is never listed.
     */
    private val interactStateStore = VoiceChatAdminContext.get()?.getMicSeatManager() as? InteractStateEditor

    /**
     * Null under the same conditions as above, in which case silence and unsilence requests are
     * not sent and no listener is registered.
     */
    private val micManager = VoiceChatAdminContext.get()?.getRedirect() as? VoiceChatMuteManager

    /**
     * Set only when onCreate starts the countdown, so onDetachedFromWindow removes the timer
     * callback only if it was added.
     */
    private var isTimerRegistered = false
    /**
     * Seeded from getRemainingSeconds and reduced on each tick. For example, 125 with a tick of 1
     * becomes 124 and is shown formatted; at zero or below the label shows "--:--".
     */
    private var remainingSeconds = 0
    private val timerListener = object : TimerCallback {
        override fun onTick(i: Int) {
            // Subtracts the amount the timer reports rather than a fixed 1, so the count follows
            // whatever step the timer uses.
            remainingSeconds -= i
            findViewById<TextView>(R.id.set_position_name).text = if (remainingSeconds > 0) {
                TimeFormatter.formatSeconds(remainingSeconds)
            } else {
                "--:--"
            }
        }
    }

    /**
     * Acts only on the viewer's own camera or a target with no id string; any other target just
     * closes the panel. For example, with target id 5, current user 9 and idStr "5", the panel
     * dismisses without touching any camera.
     */
    override fun onSwitchCamera() {
        val currentUserId = VoiceChatAdminContext.getCurrentUserId()
        if ((targetUser?.id != currentUserId) && !targetUser?.idStr.isNullOrEmpty()) {
            dismiss()
            return
        }
        // The open state is read by userInfo.interactId but toggled by the target's user id. A
        // missing store counts as closed.
        val isCameraOpened = interactStateStore?.isCameraOpen(userInfo.interactId) ?: false
        val targetId = targetUser?.id

        if (targetId != null) {
            if (isCameraOpened) {
                interactStateStore?.closeCamera(targetId)
            } else {
                interactStateStore?.openCamera(targetId)
            }
            // Logs the state being requested, which is the opposite of the state just read.
            LinkLogger.logUserCameraOpenClick("" + targetId, !isCameraOpened)
        }

        dismiss()
    }

    /**
     * Does nothing if there is no target, but the panel is dismissed either way.
     */
    override fun onInviteToKtvGroup() {
        targetUser?.let { target ->
            val service = ServiceLocator.getService(IKtvService::class.java)
            service.inviteToKtvGroup(room.roomId, target.id)
            val logParams = mutableMapOf<String, String>()
            // The log uses the view model's current room, not this panel's room field, and sends
            // blank strings when that room is unknown.
            val currentRoom = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
            logParams["live_type"] = "voice_live"
            logParams["anchor_id"] = currentRoom?.ownerUserId?.toString() ?: ""
            logParams["room_id"] = currentRoom?.roomId?.toString() ?: ""
            logParams["function_type"] = "ktv"
            logParams["to_user_id"] = target.idStr
            EventTracker.getInstance().sendLog(
                "livesdk_ktv_friends_group_join_invite_icon_click",
                logParams,
                EventParams::class.java,
                Room::class.java
            )
        }
        dismiss()
    }

    /**
     * Runs after a silence request succeeds. It builds the toast from the nickname returned by
     * getTruncatedNickName with limit 10, hides the loading dialog opened by onSilence and closes
     * the panel.
     */
    override fun onMuteSucceeded(userId: Long) {
        val name = getTruncatedNickName(userId, 10)
        ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_video_talk_silence_anchor_tips, name))
        dismissLoadingDialog()
        dismiss()
    }

    /**
     * On failure the loading dialog is hidden but the panel stays open.
     */
    override fun onMuteFailed(userId: Long, throwable: Throwable?) {
        dismissLoadingDialog()
        ErrorToaster.showErrorToast(context, throwable, R.string.garvinia_live_interact_list_silence_error)
    }

    override fun onUnmuteFailed(userId: Long, throwable: Throwable?) {
        dismissLoadingDialog()
        ErrorToaster.showErrorToast(context, throwable, R.string.garvinia_live_interact_list_unsilence_error)
    }

    /**
     * Paired with removeListener in onDetachedFromWindow, so mute results reach this panel only
     * while it is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        micManager?.addListener(this)
    }

    override fun onSetKtvHost() {
        targetUser?.let {
            // Skips the request when userInfo already marks the target as KTV host.
            if (!userInfo.isKtvHost) {
                updateKtvHost(it.id, LinkApi.McAction.SET_KTV_HOST)
            }
        }
    }

    override fun onUnsetKtvHost() {
        targetUser?.let {
            // Only sends the unset request when the target is currently marked as host.
            if (userInfo.isKtvHost) {
                updateKtvHost(it.id, LinkApi.McAction.UNSET_KTV_HOST)
            }
        }
    }

    /**
     * Checks run in order: the target must still be on a seat, then the viewer must be the anchor
     * or KTV room host. Only then is the loading dialog shown, and the outcome arrives in
     * onMuteSucceeded or onMuteFailed.
     */
    override fun onSilence() {
        if (!isUserOnSeat()) {
            ToastUtils.showResToast(R.string.garvinia_talk_room_interact_emoji_user_left)
            dismiss()
            return
        }
        if (!isAnchor && !VoiceChatAdminContext.isKtvRoomHost()) {
            showOperationNotAllowed(LinkPermission.SILENCE)
            return
        }
        showLoadingDialog(R.string.garvinia_live_radio_interact_silence)
        targetUser?.let {
            micManager?.silence(it.id)
        }
    }

    override fun onUnmuteSucceeded(userId: Long) {
        val name = getTruncatedNickName(userId, 10)
        ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_video_talk_unsilence_anchor_tips, name))
        dismissLoadingDialog()
        dismiss()
    }

    /**
     * Guarded like onSilence, then asks for confirmation before the guest is removed.
     */
    override fun onDisconnect() {
        if (!isUserOnSeat()) {
            ToastUtils.showResToast(R.string.garvinia_talk_room_interact_emoji_user_left)
            dismiss()
            return
        }
        val confirmText =
            ResUtil.getString(R.string.garvinia_live_interact_confirm_kick_out)
        //取消
        val cancel = ResUtil.getString(
            R.string.garvinia_cancel
        )
        if (!isAnchor && !VoiceChatAdminContext.isKtvRoomHost()) {
            showOperationNotAllowed(LinkPermission.DISCONNECT)
            return
        }
        // This nickname sentence becomes the dialog title in both confirmation styles.
        val ktvAnchorDisconnectInfoText =
            LinkPlayerInfo.formatNickName(targetUser?.nickName).let {
                ResUtil.getFormattedString(
                    R.string.garvinia_live_radio_interact_anchor_disconnect_confirm_with_info, it
                )
            }
        // Confirming closes both the dialog and this panel. Permission is checked again at click
        // time, so a change between showing and confirming is caught.
        val disconnectListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            dismiss()
            if (isAnchor || VoiceChatAdminContext.isKtvRoomHost()) {
                targetUser?.let { target->
                    VoiceChatAdminContext.get()?.removeGuest(target.id, target.secUid)
                }
            } else {
                showOperationNotAllowed(LinkPermission.DISCONNECT)
            }
        }
        // KTV anchor mode uses a CommonDialog with an extra message line; button 0 confirms and
        // button 1 cancels.
        if (VoiceChatAdminContext.isKtvAnchorMode()) {
            val ktvAnchorDisconnectTitleText =
                ResUtil.getString(R.string.garvinia_live_ktv_anchor_disconnect_confirm_info)
            CommonDialog.Builder(context, 5)
                .setTitle(ktvAnchorDisconnectInfoText)
                .setMessage(ktvAnchorDisconnectTitleText)
                .setButtonParams(0, confirmText, disconnectListener)
                .setButtonParams(1, cancel, CancelListener)
                .setCancelable2(false)
                .show()
        } else {
            ConfirmDialog.Builder(context)
                .apply { title = ktvAnchorDisconnectInfoText }
                .setLeftButton(confirmText, disconnectListener).setRightButton(cancel, CloseListener).create()
        }
    }

    /**
     * Guarded by the seat check. If the target or its idStr is null, nothing further happens and
     * the panel stays open.
     */
    override fun onAddLinkTime() {
        if (!isUserOnSeat()) {
            ToastUtils.showResToast(R.string.garvinia_talk_room_interact_emoji_user_left)
            dismiss()
            return
        }

        val url = LiveSettingKeys.LINK_PAYMENT_CONFIG.value.addTimeSchema

        targetUser?.idStr?.let { toUserId ->
            if (!TextUtils.isEmpty(url)) {
                val paramsMap = mutableMapOf(
                    "to_user_id" to toUserId,
                    "live_type" to "voice_live"
                )
                LinkLogger.putCommonParams(paramsMap)

                // The URL carries to_user_id, live_type and the common parameters that LinkLogger
                // adds to the map.
                val newUrl = SchemaUrlUtils.appendParams(url, paramsMap)
                val handler = ServiceLocator.getService(ILiveActionHandler::class.java)
                handler.handle(context, newUrl)
            }

            // The owner id is read here but its value is not used.
            room.getOwnerUserId()
            // Falls back to 0 if the target's id is unavailable.
            LinkPaymentManager.onPaymentInvited(targetUser?.id ?: 0L)

            dismiss()
        }
    }

    /**
     * The mirror of onSilence, with results reported to onUnmuteSucceeded or onUnmuteFailed.
     */
    override fun onUnsilence() {
        if (!isUserOnSeat()) {
            ToastUtils.showResToast(R.string.garvinia_talk_room_interact_emoji_user_left)
            dismiss()
            return
        }
        if (!isAnchor && !VoiceChatAdminContext.isKtvRoomHost()) {
            showOperationNotAllowed(LinkPermission.UNSILENCE)
            return
        }
        showLoadingDialog(R.string.garvinia_live_radio_interact_unsilence)
        targetUser?.let {
            micManager?.unsilence(it.id)
        }
    }

    /**
     * Scans the current seat list for a player whose user id equals the target's id; a missing or
     * empty list means the target is not seated.
     */
    override fun isUserOnSeat(): Boolean {
        val linkPlayerInfoList = VoiceChatAdminContext.get()?.getSeatList()
        if (linkPlayerInfoList.isNullOrEmpty()) {
            return false
        }

        for (player in linkPlayerInfoList) {
            if (player.user?.id == targetUser?.id) {
                return true
            }
        }

        return false
    }

    /**
     * There are two sets of items. A viewer who is not the anchor gets the plain set (profile,
     * follow, gift) unless they are KTV room host tapping someone other than the owner. For
     * example, a KTV host who taps the owner still gets the plain set. Everyone else gets
     * management items, added in list order.
     */
    override fun getPanelItems(): List<PanelItem> {
        val items = mutableListOf<PanelItem>()
        if (!isAnchor && (!VoiceChatAdminContext.isKtvRoomHost() || targetUser?.id == room.getOwnerUserId())) {
            items.add(ProfilePanelItem(this))
            items.add(if (targetUser?.isFollowing == true) FollowingItem(this) else FollowPanelItem(this))
            val liveRoomState =
                LiveRoomViewModel.getOrCreate(dataCenter)?.voiceFenneVanSubScene?.value
            // Gift is left out only when a sub-scene is known and hidesGiftEntry says so.
            if (!(liveRoomState != null && hidesGiftEntry(liveRoomState))) {
                items.add(GiftPanelItem(this))
            }
        } else {
            if (targetUser?.mysteryMan == 0) {
                items.add(ProfilePanelItem(this))
            }
            // A nonzero mcStatus shows the KTV item in place of the silence item.
            items.add(if (userInfo.mcStatus != 0) KtvItem(this) else SilencePanelItem(this))
            val store = interactStateStore
            val targetId = targetUser?.id ?: 0L
            if (store != null && store.isCameraAvailable(targetId)) {
                items.add(CameraPanelItem(this, userInfo.interactId, interactStateStore))
            }
            // Extra link time is offered only to the anchor, with the feature enabled and a
            // positive end time on the link.
            if (isAnchor && LinkTimeConfig.isEnabled()) {
                if (userInfo.endTime > 0L) {
                    items.add(AddLinkTimeItem(this))
                }
            }
            items.add(DisconnectPanelItem(this))
            if (isInKtvGroup()) {
                items.add(GroupEntryItem(this))
            }
            val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
            if (roomViewModel != null) {
                val liveState = roomViewModel.voiceFenneVanSubScene.value
                // Only the anchor in a KTV sub-scene sees host items: a current KTV host gets
                // KtvSetHostItem; otherwise an admin target gets SeatOpenItem when the host
                // config's width is less than its height.
                if (liveState != null && isKtvMode(liveState) && isAnchor) {
                    val roomInf = roomViewModel.ktvHostConfig.value
                    var isAdminUser = false
                    targetUser?.userAttr?.let {
                        if (it.admin) {
                            isAdminUser = true
                        }
                    }
                    if (userInfo.isKtvHost) {
                        items.add(KtvSetHostItem(this))
                    } else if (isAdminUser && roomInf!!.width < roomInf.height) {
                        items.add(SeatOpenItem(this))
                    }
                }
            }
            if (targetUser?.mysteryMan == 0) {
                items.add(if (targetUser?.isFollowing == true) FollowingItem(this) else FollowPanelItem(this))
            }
            val currentRoomState =
                LiveRoomViewModel.getOrCreate(dataCenter)?.voiceFenneVanSubScene?.value
            if (!(currentRoomState != null && hidesGiftEntry(currentRoomState))) {
                items.add(GiftPanelItem(this))
            }
        }
        return items
    }

    /**
     * The block passed to updateMcStatus updates userInfo.isKtvHost before rebuilding the items.
     * The order matters because getPanelItems reads that flag to choose between KtvSetHostItem and
     * SeatOpenItem.
     */
    fun updateKtvHost(targetId: Long, mode: LinkApi.McAction) {
        presenter!!.updateMcStatus(targetId, mode) {
            val params = hashMapOf(
                "live_type" to "voice_live",
                "anchor_id" to room.ownerUserId.toString(),
                "room_id" to room.id.toString(),
                "function_type" to "ktv",
                "to_user_id" to targetId.toString()
            )
            val eventName: String
            if (mode == LinkApi.McAction.SET_KTV_HOST) {
                userInfo.isKtvHost = true
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_set_ktv_host_success)
                eventName = "livesdk_audience_host_set_up"
            } else {
                userInfo.isKtvHost = false
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_unset_ktv_host_success)
                // Only the cancel event carries user_type.
                params["user_type"] = "anchor"
                eventName = "livesdk_audience_host_cancel"
            }
            EventTracker.getInstance().sendLog(eventName, params, Room::class.java, EventParams::class.java)
            actionAdapter?.replaceItems(getPanelItems())
        }
    }

    /**
     * Returns true only when a view model exists, the sub-scene is KTV, the viewer is the anchor
     * and the matching setting entry is found with value 1. The two log lines tell apart "not in a
     * KTV room" and "in one but not grouped". Nothing is logged when there is no view model.
     */
    fun isInKtvGroup(): Boolean {
        val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        if (roomViewModel != null) {
            val roomState = roomViewModel.voiceFenneVanSubScene.value
            if (roomState != null && isKtvMode(roomState) && isAnchor) {
                val sytaToSettings = IInteractService.sytaToSettings.value
                if (sytaToSettings != null) {
                    // Link mic setting 56 holds the KTV group state; 1 means joined.
                    val registrationSetting = sytaToSettings.find {
                        it.key == 56
                    }
                    if (registrationSetting != null && registrationSetting.value == 1) {
                        return true
                    }
                }
                LogUtils.info(
                    "VoiceChatInteractEmojiPanel",
                    "not in group"
                )
                return false
            }
            LogUtils.info(
                "VoiceChatInteractEmojiPanel",
                "not in ktv room"
            )
        }
        return false
    }

    override fun getSeatIndex(): Int {
        // A constant for this panel type, returned regardless of the target.
        return 1
    }

    companion object {
        @JvmStatic
        fun createEmojiDialog(
            context: Context,
            dataCenter: DataCenter,
            userInfo: LinkPlayerInfo,
            requestPage: String
        ): FenneVanEmojiDialog {
            // The factory returns the base dialog type with its source set to requestPage; showing
            // it is left to the caller.
            return VoiceChatInteractEmojiPanel(context, dataCenter, userInfo).apply {
                setSource(requestPage)
            }
        }
    }

    /**
     * Closes only the dialog it is attached to and is used as the right button of ConfirmDialog.
     */
    object CloseListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Behaves the same as CloseListener and serves as the CommonDialog cancel button.
     */
    object CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The invite-icon show event is logged on every show under the same isInKtvGroup test that
        // adds GroupEntryItem.
        setOnShowListener {
            if (isInKtvGroup()) {
                val currentRoom = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
                val params = mutableMapOf(
                    "live_type" to "voice_live",
                    "anchor_id" to (currentRoom?.ownerUserId?.toString() ?: ""),
                    "room_id" to (currentRoom?.roomId?.toString() ?: ""),
                    "function_type" to "ktv",
                    "to_user_id" to (targetUser?.idStr ?: "")
                )

                EventTracker.getInstance().sendLog(
                    "livesdk_ktv_friends_group_join_invite_icon_show",
                    params,
                    EventParams::class.java,
                    Room::class.java
                )
            }
        }
        // The countdown needs the anchor, a nonzero end time and the link-time feature. The label
        // is filled at once so it does not wait for the first tick, and it is made non-clickable
        // while showing the time.
        if (isAnchor && userInfo.endTime != 0L && LinkTimeConfig.isEnabled()) {
            remainingSeconds = getRemainingSeconds(userInfo)
            findViewById<TextView>(R.id.set_position_name).text = if (remainingSeconds > 0) {
                TimeFormatter.formatSeconds(remainingSeconds)
            } else {
                "--:--"
            }
            findViewById<TextView>(R.id.set_position_name).isClickable = false
            CallbackTimer().addCallback(timerListener)
            isTimerRegistered = true
        }
    }

    // Seconds left until the link ends, never below zero.
    private fun getRemainingSeconds(userInfo: LinkPlayerInfo): Int {
        // endTime is compared with the current time in whole seconds. For example, an endTime of
        // 1000 at 940 seconds gives 60, and at 1010 gives -10, which is clamped to 0.
        val remaining = userInfo.endTime - System.currentTimeMillis() / 1000L
        return (if (remaining > 0L) remaining else 0L).toInt()
    }

    /**
     * Removes the timer callback only if onCreate added it and clears the flag, then stops mute
     * callbacks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (isTimerRegistered) {
            CallbackTimer().removeCallback(timerListener)
            isTimerRegistered = false
        }
        micManager?.removeListener(this)
    }
}
