/*
 * Connects a SytaToManager to the widget lifecycle and turns its room and message callbacks into
 * toasts. onCreate builds the manager, registers its message listener and adds this widget as a
 * link listener. onDestroy removes the listener and destroys the manager, so manager calls are
 * only valid between the two. requestAdmin and addAdmin both pass through checkPermission first.
 * pendingRequest blocks repeat requestAdmin calls until onRoomFailed or onRoomClosed clears it.
 */
package com.bytedance.android.live.renberex.plantform.widgt

import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.sytato.data.DataHolder
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.queue.LinkMessageListener
import app.sytato.queue.SytaToManager
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToMessage
import app.live.message.LinkerMessage
import app.loading.ApiException as ApiException2
import app.pk.model.dto.ChannelInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import io.reactivex.disposables.CompositeDisposable

/**
 * 管理员基类
 */
abstract class BaseAdminLinkWidget<T : LinkUserManager.UserItem>(dataHolder: DataHolder) : BaseGuestLinkWidget<T>(dataHolder), LinkMessageListener {

    /**
     * Set by requestAdmin and cleared by onRoomFailed and onRoomClosed; onRoomError leaves it as
     * it is. It is protected, so subclasses can read or reset it.
     */
    protected var pendingRequest = false

    /**
     * Because this is lateinit, any access before onCreate, including getAdminManager, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdminManager: SytaToManager
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        mAdminManager = SytaToManager(dataCenter, dataHolder)
        mAdminManager.registerMessageListener()
        mAdminManager.addLinkListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdminManager.removeLinkListener(this)
        mAdminManager.destroy()
    }

    override fun onRoomDisconnected(roomId: Long, error: Throwable?) {
        // Only an ApiException carries a prompt. Any other error, including null, shows nothing.
        if (error is ApiException2) {
            ToastUtils.showToast(error.prompt)
        }
    }

    override fun onJoinResult(roomId: Long, result: ChannelInfo) {
        ToastUtils.showResToast(R.string.garvinia_interact_video_talk_invite_toast)
    }

    override fun onLinkStateUpdate(message: LinkerMessage) {

    }

    override fun onSytaToMessageReceived(message: SytaToMessage) {

    }

    override fun onGuideMessage(message: SytaToGuideMessage) {

    }

    override fun onReplyMessage(message: SytaToMessage) {
        // Only a replyType of 2 produces a toast. A non-empty replyPrompts from the message is
        // shown in place of the bundled string.
        if (message.replyType == 2) {
            if (!message.replyPrompts.isNullOrEmpty()) {
                ToastUtils.showToast(message.replyPrompts)
            } else {
                ToastUtils.showResToast(R.string.garvinia_live_interact_battle_invite_reject)
            }
        }
    }

    override fun onLinkStateMessage(message: LinkerMessage) {
    }

    override fun onSytaToMessageUpdated(message: SytaToMessage) {

    }

    override fun onRoomJoined(roomId: Long) {}

    override fun onRoomFailed(roomId: Long, error: Throwable?) {
        // Clearing the flag here stops a failed request from blocking later requestAdmin calls.
        pendingRequest = false
        ErrorToaster.showErrorToast(
            context,
            error,
            R.string.garvinia_live_interact_list_kick_out_error
        )
    }

    override fun onRoomClosed(roomId: Long) {
        pendingRequest = false
    }

    override fun onRoomError(roomId: Long, error: Throwable) {
        ErrorToaster.showErrorToast(context,
                error,
                R.string.garvinia_live_interact_list_permit_error)
    }

    /**
     * Reads the current user's operate permission. When it is missing, isAdmin picks the admin or
     * guest message, and the same flag is returned, so callers only need to check the result.
     */
    fun checkPermission(): Boolean {
        val operate = ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()
        if (!operate) {
            if (ServiceLocator.getService(IUserService::class.java).user().isAdmin()) {
                ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
            } else {
                ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
            }
        }
        return operate
    }

    fun getAdminManager(): SytaToManager {
        return mAdminManager
    }

    open fun requestAdmin(roomId: Long, secUid: String, reqFrom: String) {
        if (!checkPermission()) {
            return
        }
        // Drops a second call while one is in flight. The flag is set only after the permission
        // check passes, so a denied call leaves it untouched.
        if (pendingRequest) {
            return
        }
        pendingRequest = true
        mAdminManager.kickOutUser(roomId, secUid, reqFrom)

    }

     fun addAdmin(targetUser: User){
        if (!checkPermission()) {
            return
        }

        // There is no pendingRequest guard here, so each call that passes checkPermission reaches
        // the manager.
        mAdminManager.permitAudience(targetUser.id, targetUser.secUid)
    }
}
