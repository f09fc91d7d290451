/*
 * Turns authorization-notify messages from a live room into at most one grant prompt at a time.
 * showAuthGuide either drops, defers or accepts a message. An accepted message either gets a
 * notify dialog or goes straight to onAuthorize. onAuthorize opens the content grant, and opens
 * the relation grant only when no content grant is needed. While any of authDialog, authCallback
 * or relationCallback is set, new messages are finished and dropped; deferred ones are replayed
 * when the data center emits cmd_start_count_authorization.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.live.user.authorize.AuthorizeApi
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import live.util2.LiveUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.live.message.BaseMessage
import app.accessibility.widget.CommonDialogFragment
import app.live.dialog.DialogManager
import app.live.interaction.AuthorizeNotifyDialog
import app.live.interaction.NoopConsumer
import app.live.interaction.ReportErrorConsumer
import app.live.datacenter.util.ChildWidgetHost
import app.common.image.ClearScreenHelper
import app.live.stats.EventTracker
import app.live.message.AuthNotifyMessage
import app.live.slidetip.SlideTipManager

/**
 * VCD 授权提醒弹窗控件
 */
class VCDAuthorizationNotifyWidget(
    private val enabled: Boolean
): LiveWidget(), AuthorizeNotifyDialog.AuthorizeCallback, Observer<KVData> {

    /**
     * Copied from the room in showAuthGuide and sent as the user_id in tracking events.
     */
    private var ownerUserId: Long? = null

    /**
     * The message being processed; null when idle, and cleared by resetState.
     */
    private var authInfo: AuthNotifyMessage? = null
    private var authDialog: CommonDialogFragment? = null

    private var authCallback: GrantCallback? = null
    private var relationCallback: GrantCallback? = null

    /**
     * A deferred room and message, replayed together by onChanged and only when both are non-null.
     */
    private var pendingRoom: Room? = null
    private var pendingAuthInfo: AuthNotifyMessage? = null

    /**
     * The dialog and callback are cleared first, so only a grant opened in this call can stop the
     * relation step.
     */
    override fun onAuthorize() {
        authDialog = null
        authCallback = null

        val info = authInfo
        if (info != null) {
            // 展示场景授权
            val authContentDialog = info.userContent?.run {
                // A prompt is needed only when show is true and authorized is false; for example,
                // show=true and authorized=true gives null and no grant.
                if (authorized || !show) null else this
            }
            if (authContentDialog != null) {
                authCallback = GrantCallback(this, GrantCallback.CONTENT_TYPE).also {
                    ServiceLocator.getService(IUserService::class.java).showVcdContentGrant(
                        context as FragmentActivity,
                        authContentDialog.detail.orEmpty(),
                        info.from.orEmpty(),
                        it
                    )
                }
            }
            trackAuthClick(ownerUserId.toString(), true, info)
        }
        // With a content grant open the method returns, so the relation grant and resetState wait
        // for that grant's outcome.
        if (authCallback != null) return // 只处理1个弹窗，优先处理场景授权

        // 展示关系授权
        authRelationGuide(authInfo)
        // If neither grant was opened, nothing is left to wait for, and the message is finished.
        if (relationCallback != null) return
        resetState()
    }

    /**
     * 关系授权弹窗
     */
    private fun authRelationGuide(msg : AuthNotifyMessage?) {
        // Cleared up front, so a null or already-authorized relation leaves no stale callback
        // behind.
        relationCallback = null

        val authRelationDialog = msg?.userRelation?.run {
            if (authorized || !show) null else this
        }
        if (msg != null && authRelationDialog != null) {
            relationCallback = GrantCallback(this, GrantCallback.RELATION_TYPE).also {
                ServiceLocator.getService(IUserService::class.java).showVcdRelationshipGrant(
                    context as FragmentActivity,
                    authRelationDialog.detail.orEmpty(),
                    msg.from.orEmpty(),
                    it
                )
            }
        }
    }

    /**
     * 清除当前授权信息并通知消息处理完成
     */
    fun resetState() {
        authInfo = null
        // Tells the host that this message is handled, so the next one can be delivered.
        ChildWidgetHost.onMessageFinish()
    }

    /**
     * 点击授权按钮/取消按钮
     */
    fun trackAuthClick(userId: String, isAgree: Boolean, message: AuthNotifyMessage) {
        val params = LiveUtils.singletonMap("user_id", userId)
        params["scene_type"] = message.from.orEmpty()
        params["is_agree"] = if (isAgree) "yes" else "no"
        // The cast passes the mutable map to the tracker as a read-only Map.
        EventTracker.getInstance().track("vcd_auth_guide_click", params as Map<String, *>)
    }

    /**
     * 展示授权提醒弹窗
     */
    fun showAuthGuide(room: Room, message: BaseMessage?) {
        // A dialog or grant in flight makes the widget busy, so the message is finished and
        // dropped rather than queued.
        if (authDialog != null || authCallback != null || relationCallback != null || message !is AuthNotifyMessage) {
            ChildWidgetHost.onMessageFinish()
            return
        }

        if (ClearScreenHelper.instance.isClearScreen()) return

        ownerUserId = room.ownerUserId

        // 场景、关系授权信息可能为空
        val hasShowingDialog = (message.userContent?.run { show && !authorized } ?: false) ||
                (message.userRelation?.run { show && !authorized } ?: false)

        // A message with nothing to show, or one arriving in slide mode, is finished now but kept
        // for replay.
        if (!hasShowingDialog || SlideTipManager.isSlideMode()) {
            resetState()
            pendingRoom = room
            pendingAuthInfo = message
            return
        }

        // Another dialog on screen defers this message in the same way.
        if (DialogManager.current()?.isDialogShowing() == true) {
            resetState()
            pendingRoom = room
            pendingAuthInfo = message
            return
        }

        authInfo = message

        // An empty style shows the notify dialog, "large" skips it, and any other style finishes
        // at once; the show event is tracked in all three branches.
        if (TextUtils.isEmpty(message.style)) {
            authDialog = AuthorizeNotifyDialog.newInstance(this, message.content.orEmpty()).apply {
                show(widgetCallback.widgetManager.childFragmentManager, "vcd_authorization_notify")
            }
        } else if (TextUtils.equals(message.style, "large")) {
            // direct to permission dialog
            onAuthorize()
        } else {
            resetState()
        }
        trackAuthGuideShow(ownerUserId.toString(), message)
    }

    /**
     * Reports the dismissal to the server and tracks a declined click, then finishes the message.
     */
    override fun onResult(agreed: Boolean) {
        authInfo?.let {
            report(it.from)
            trackAuthClick(ownerUserId.toString(), false, it)
        }
        authDialog = null
        resetState()
    }

    /**
     * Clears the pending message, then replays it once; a deferral during the replay is kept.
     */
    override fun onChanged(data: KVData?) {
        // Other keys are ignored; the stash is cleared before replaying, so a message deferred
        // again during the replay is the one kept.
        if (data?.key != "cmd_start_count_authorization") return
        val room = pendingRoom
        val pendingInfo = pendingAuthInfo
        pendingRoom = null
        pendingAuthInfo = null
        room?.let {
            pendingInfo?.let { info ->
                showAuthGuide(it, info)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Paired with removeObserver in onDestroy.
        dataCenter.observe("cmd_start_count_authorization", this)
    }

    private fun report(from: String) {
        // Fire-and-forget: autoDispose ties the request to this widget's lifetime, success is
        // ignored, and errors go to ReportErrorConsumer.
        LiveUtils.createApi(AuthorizeApi::class.java)
            .reportAuthorizationTipDismissed(from)
            .compose(RxTransformers.applySchedulers())
            .`as`(autoDispose())
            .subscribe(NoopConsumer.INSTANCE, ReportErrorConsumer.INSTANCE)
    }

    private fun trackAuthGuideShow(userId: String, message: AuthNotifyMessage) {
        val params = LiveUtils.singletonMap("user_id", userId)
        params["scene_type"] = message.from.orEmpty()
        EventTracker.getInstance().track("vcd_auth_guide_show", params as Map<String, *>)
    }

    override fun onDestroy() {
        super.onDestroy()
        authInfo = null
        // Releasing clears the widget's matching field and drops the callback's reference back to
        // the widget.
        authCallback?.release()
        relationCallback?.release()
        if (authDialog != null) {
            // Dismiss is called only when the dialog is attached to a fragment manager.
            if (authDialog!!.fragmentManager != null) authDialog!!.dismiss()
            authDialog = null
        }
        dataCenter.removeObserver(this)
    }

    /**
     * Holds a nullable link to its widget, so release can break the link once the grant is over.
     */
    class GrantCallback(ownerWidget: VCDAuthorizationNotifyWidget?, private val callbackType: Int)
        : IHostBusiness.GrantCallback {

        private var widget: VCDAuthorizationNotifyWidget? = ownerWidget

        fun release() {
            widget?.run {
                // The type chooses which busy field to clear, which lets showAuthGuide accept new
                // messages again.
                when (callbackType) {
                    CONTENT_TYPE -> authCallback = null
                    RELATION_TYPE -> relationCallback = null
                }
            }
            widget = null
        }

        companion object {
            // 场景授权回调类型
            const val CONTENT_TYPE = 1
            // 关系授权回调类型
            const val RELATION_TYPE = 2

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
