/*
 * Handles an enter-room failure passed under "key_error". It first dismisses any dialog stored in
 * session.extraState. For level 30006 it also logs an event and may tell the host about a feed
 * kick-out. Errors at level 30005, or whose statusTip starts with "30005", show a two-button
 * dialog wired to ConfirmClickListener and CancelClickListener, which reach back into this
 * handler's session and task graph. All other errors go to processEnterFailed, which either ends
 * the session through SessionEndHandler or asks the auto-page manager to scroll away.
 */
package app.live.room.session.end

import android.app.Dialog
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.core.ServiceLocator
import app.common.util.ToastUtils
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import app.live.ui2.CommonDialog
import app.live.vs.tasks.ValvoDorSession
import live.room.core.EndRoomInfo
import live.search.params.EventParams
import live.vs.room.task.TaskBase

/**
 * 处理进房失败：审核类错误弹出提示框，否则尝试自动翻页或结束房间
 */
class EnterFailedHandler(val session: ValvoDorSession) : TaskBase() {

    override fun execute(extra: Map<String, *>) {
        // Without an EndRoomInfo under "key_error", the task does nothing.
        val error = extra["key_error"] as? EndRoomInfo ?: return
        // A dialog still showing from an earlier run is dismissed before the new error is handled.
        session.extraState?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Level 30006 does not end handling here: after logging, it still falls through to
        // processEnterFailed below.
        if (error.level == 30006) {
            EventTracker.getInstance().sendLog("livesdk_blacklist_request_enter", emptyMap(), EventParams::class.java, Room::class.java)
            // The host is told about the kick-out only when this setting is on, and it receives
            // session.startPosition.
            val enableKickOutSyncFeed: Boolean = LiveSettingKeys.LIVE_AUDIENCE_KICK_OUT_FILTER.value
            if(enableKickOutSyncFeed){
                ServiceLocator.getService(IHostAction::class.java).handleFeedKickOut(session.startPosition)
            }
        }
        // Either check is enough to choose the dialog. For example, a statusTip of "30005..."
        // takes this branch whatever its level.
        if (error.statusTip.startsWith(30005.toString()) || error.level == 30005) {
            processFinishImpl()
        } else {
            processEnterFailed(error, session.startPosition)
        }
    }

    private fun processEnterFailed(error: EndRoomInfo, startPosition: Long) {
        // Falls back to the generic enter-failed string when detail is empty or whitespace only.
        val tipText = error.detail.takeIf {
            it.isBlank().not()
        } ?: session.context.getString(R.string.garvinia_live_enter_failed)

        val autoPageChangeManager = session.autoPageManager
        // With no auto-page manager the session simply ends. The error is changed in place, so
        // SessionEndHandler reads the final detail and reason.
        if (autoPageChangeManager == null) {
            taskGraph.schedule(SessionEndHandler::class.java, mapOf(Pair("key_error", error.apply {
                detail = tipText
                endReason = EndReason.ENTER_FAILED
            })))
        } else {
            // The int result selects the branch. 1 and 2 only show the auto-change toast, 3 ends
            // the session with the upper-limit message, and any other value ends it with tipText.
            val result = autoPageChangeManager.scrollForReason(
                session.context,
                session.extra,
                "reason_enter_failed"
            )
            // The string chosen here is used only as event_type in the report below.
            val scrollEventName = when (result) {
                2 -> {
                    ToastUtils.showResToastWithContext(
                        session.context,
                        R.string.garvinia_auto_change_page
                    )
                    "auto change page after slide down error"
                }
                1 -> {
                    ToastUtils.showResToastWithContext(
                        session.context,
                        R.string.garvinia_auto_change_page
                    )
                    "auto change next page"
                }
                3 -> {
                    taskGraph.schedule(
                        SessionEndHandler::class.java, mapOf(Pair("key_error", error.apply {
                            detail = session.context.getString(R.string.garvinia_auto_change_page_upper_limit)
                            endReason = EndReason.ENTER_FAILED
                        }))
                    )
                    "auto change page upper limit"
                }
                else -> {
                    taskGraph.schedule(
                        SessionEndHandler::class.java,
                        mapOf(Pair("key_error", error.apply {
                            detail = tipText
                            endReason = EndReason.ENTER_FAILED
                        }))
                    )
                    "enter failed"
                }
            }
            // This report is sent for every auto-page outcome but not on the path with no manager
            // above. room_id is filled from startPosition.
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_room", mapOf(
                "error_msg" to error.statusTip,
                "error_code" to error.level.toString(),
                "room_id" to startPosition.toString(),
                "event_name" to "processEnterFailed",
                "event_type" to scrollEventName
            ))
        }
    }

    private fun processFinishImpl() {
        val dialog: Dialog? = session.extraState
        // A new dialog is built only when none is stored or the stored one is not showing.
        if (dialog == null || !dialog.isShowing) {
            // Observers get "show" before the dialog is built, and the Confirm listener later
            // posts "click" on the same event.
            session.eventHub.tipDialogEvent.value = "show"
            val builder = CommonDialog.Builder(session.context, 0)
            builder.params.cancelable = false
            val dialogBuilder = builder
                .setMessage(R.string.garvinia_live_play_tip)
                .setButton(
                    0,
                    R.string.garvinia_live_play_finish,
                    ConfirmClickListener(this)
                )
                .setButton(
                    1,
                    R.string.garvinia_text_cancel,
                    CancelClickListener(this)
                )
            dialogBuilder.create()
            // The shown dialog is kept in extraState, where the next execute call and this
            // method's check both find it.
            session.extraState = dialogBuilder.show()
        }
    }
}
