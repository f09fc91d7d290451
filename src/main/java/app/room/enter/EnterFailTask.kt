/*
 * Decides how to react when entering a live room fails, given an EndRoomInfo under "key_error".
 * Depending on its level and statusTip, it refetches the room with RoomByIdFetcher, whose listener
 * may run this task again, shows a blocking dialog, or asks the session's auto page change manager
 * to scroll away. Several paths end by executing RoomEndInterceptor on the same task graph with an
 * end reason and a source tag. State is shared through the RoomSession (dialog, fetcher, enter
 * request), and numeric markers are written into extraParams through RoomLogger.
 */
package app.room.enter

import android.content.DialogInterface
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.audio.focus.RoomByIdFetcher
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import app.live.ui2.CommonDialog
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.isAnyOf
import app.core.ServiceLocator
import app.room.log.RoomLogger
import live.room.core.EndRoomInfo
import live.room.core.LiveTaskBase
import live.room.enter.RoomSession
import live.search.params.EventParams
import com.bytedance.android.live.utility.R as UtilityR

class EnterFailTask constructor(val session: RoomSession) : LiveTaskBase() {
    override fun getPageName(): String {
        return "a100.b8000.a404"
    }

    /**
     * Returns extraParams itself rather than a copy, so room_id stays in that map and later
     * putRoomError markers land beside it.
     */
    override fun getArgs(): MutableMap<String, Any> {
        return extraParams.apply {
            put("room_id",session.roomId)
        }
    }

    val extraParams = mutableMapOf<String, Any>()

    override fun setParams(extra: Map<String, Any?>) {
        // Anything other than an EndRoomInfo under "key_error" is ignored and the task does
        // nothing.
        val error = extra["key_error"]
        if (error is EndRoomInfo) {
            // A dialog left over from an earlier failure is dismissed first, whichever branch
            // follows.
            if (session.roomLivingDialog?.isShowing == true) {
                session.roomLivingDialog?.dismiss()
            }
            // Either test suffices: a level of 30003 matches even with an unrelated statusTip, and
            // a statusTip that contains the digits 30003 matches whatever the level.
            if (error.statusTip.contains(30003.toString()) || error.level == 30003) {
                //房间结束的时候
                RoomLogger.putRoomError(extraParams, 1)
                fetchRoom()
            } else {
                // This branch does not return. After logging and the optional kick-out, a
                // level-30006 error still reaches the checks below, and unless the statusTip
                // contains 30005 it ends in handleEnterFailed.
                if (error.level == 30006) {
                    RoomLogger.putRoomError(extraParams, 2)
                    EventTracker.getInstance().sendLog(
                        "livesdk_blacklist_request_enter",
                        mutableMapOf(),
                        EventParams::class.java, Room::class.java
                    )
                    if (LiveSettingKeys.LIVE_AUDIENCE_KICK_OUT_FILTER.value) {
                        ServiceLocator.getService(IHostAction::class.java)
                            .handleFeedKickOut(session.roomId)
                    }
                }
                if (error.statusTip.contains(30005.toString()) || error.level == 30005) {
                    showRoomLivingDialog(30005)
                } else if (error.level == 4003063) {
                    showRoomLivingDialog(4003063)
                } else {
                    //其他原因
                    handleEnterFailed(error, session.roomId)
                }
            }
        }
    }

    /**
     * A fetcher is created only when the session has none, so a repeated 30003 error while one
     * exists starts no second fetch; retries go through EnterFailFetchListener reusing the same
     * resource.
     */
    private fun fetchRoom() {
        if (session.releasableResource == null) {
            session.releasableResource = RoomByIdFetcher(EnterFailFetchListener(this), session.roomId)
            session.releasableResource?.fetch()
        }
    }

    /**
     * If a dialog is already showing, only marker 3 is recorded. Otherwise the text depends on the
     * code: 4003063 gets its own message and button label, and every other code gets the shared
     * ones.
     */
    fun showRoomLivingDialog(errorCode: Int) {
            if (session.roomLivingDialog != null && session.roomLivingDialog?.isShowing == true) {
                RoomLogger.putRoomError(extraParams, 3)
                return
            }
            val message =
                if (errorCode == 4003063) ResUtil.getString(UtilityR.string.garvinia_hint_friend_room_living)
                else ResUtil.getString(UtilityR.string.garvinia_hint_room_living)
            val btnText =
                if (errorCode == 4003063) ResUtil.getString(UtilityR.string.garvinia_live_float_quit)
                else ResUtil.getString(UtilityR.string.garvinia_live_play_finish)
            // livingDialogState moves to "show" here and to "click" from the first button. The
            // cancel button leaves it unchanged.
            session.roomState.livingDialogState.setValue("show")
            val dialogBuilder = CommonDialog.Builder(session.context, 0)
            // With both flags off, back press and outside touches cannot close the dialog, so one
            // of the two buttons must be chosen.
            dialogBuilder.params.cancelableOnTouchOutside = false
            dialogBuilder.params.cancelable = false
            val builder = dialogBuilder
                .setTitle(R.string.garvinia_core_tip)
                .also { it.params.message = message }
                .setButtonParams(0, btnText, object : DialogInterface.OnClickListener {
                    // This button releases the pending enter request and closes the dialog, but it
                    // does not execute RoomEndInterceptor.
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        RoomLogger.reportRoomError(4, this@EnterFailTask)
                        session.enterRequest?.release()
                        session.roomState.livingDialogState.setValue("click")
                        dialog.dismiss()
                    }
                })
                .setButton(1, R.string.garvinia_text_cancel, object : DialogInterface.OnClickListener {
                    // Cancel ends the room with a new EndRoomInfo (level and errorCode 208,
                    // ENTER_FAILED) instead of reusing the incoming error.
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        RoomLogger.reportRoomError(5, this@EnterFailTask)
                        dialog.dismiss()
                        taskGraph.execute(
                            RoomEndInterceptor::class.java, mapOf(
                                "key_error" to EndRoomInfo(208).apply {
                                    this.errorCode = 208
                                    statusTip = "user cancel"
                                    endReason = EndReason.ENTER_FAILED
                                },
                                "key_enter_failed_source" to "sourceQuitDialogCancel"
                            )
                        )
                    }
                })

            builder.create()
            // The shown dialog is stored so that the guard above and setParams can find and
            // dismiss it later.
            session.roomLivingDialog = builder.show()
    }

    /**
     * The shown text defaults to a generic string and is replaced by error.detail when that is
     * non-blank. Each branch mutates and forwards the caller's EndRoomInfo rather than a copy.
     */
    private fun handleEnterFailed(error: EndRoomInfo, roomId: Long) {
        var content = session.context.getString(R.string.garvinia_live_enter_failed)
        val detail = error.detail
        if (!detail.isNullOrBlank()) {
            content = detail
        }
        // Without a page manager, scrolling cannot be tried, so the room ends at once. Like the
        // ban branch below, this return skips the final report.
        if (session.autoPageChangeManager == null) {
            RoomLogger.putRoomError(extraParams, 6)
            taskGraph.execute(
                RoomEndInterceptor::class.java, mapOf(
                    "key_error" to error.apply {
                        this.detail = content
                        this.endReason = EndReason.ENTER_FAILED
                    },
                    "key_enter_failed_source" to "sourceAutoPageChangeNull"
                )
            )
            return
        }
        // Levels 20062 and 20006 end with AUDIENCE_BAN and pass no source key.
        if (error.level.isAnyOf(20062, 20006)) {
            taskGraph.execute(
                RoomEndInterceptor::class.java, mapOf(
                    "key_error" to error.apply {
                        this.detail = content
                        this.endReason = EndReason.AUDIENCE_BAN
                    },
                )
            )
            return
        }

        // The return code selects the outcome: 2 and 1 show a toast and leave the room running
        // while the page changes; 3 ends with the upper-limit text; any other value, null
        // included, ends with source "sourceAutoPageChangeElse".
        val autoChangeRetCode =
            session.autoPageChangeManager?.scrollForReason(session.context, session.arguments, "reason_enter_failed")
        var finishReason = "enter failed"
        if (autoChangeRetCode != null && autoChangeRetCode == 2) {
            RoomLogger.putRoomError(extraParams, 8)
            finishReason = "auto change page after slide down error"
            ToastUtils.showResToastWithContext(session.context, R.string.garvinia_auto_change_page)
        } else if (autoChangeRetCode != null && autoChangeRetCode == 1) {
            RoomLogger.putRoomError(extraParams, 7)
            finishReason = "auto change next page"
            ToastUtils.showResToastWithContext(session.context, R.string.garvinia_auto_change_page)
        } else if (autoChangeRetCode != null && autoChangeRetCode == 3) {
            RoomLogger.putRoomError(extraParams, 9)
            finishReason = "auto change page upper limit"
            content =
                session.context.getString(R.string.garvinia_auto_change_page_upper_limit)
            taskGraph.execute(
                RoomEndInterceptor::class.java, mapOf(
                    "key_error" to error.apply {
                        this.detail = content
                        this.endReason = EndReason.ENTER_FAILED
                    },
                    "key_enter_failed_source" to "sourceAutoPageChangeLimit"
                )
            )
        } else {
            RoomLogger.putRoomError(extraParams, 10)
            taskGraph.execute(
                RoomEndInterceptor::class.java, mapOf(
                    "key_error" to error.apply {
                        this.detail = content
                        this.endReason = EndReason.ENTER_FAILED
                    },
                    "key_enter_failed_source" to "sourceAutoPageChangeElse"
                )
            )
        }
        // Reached after any of the four scroll outcomes, with finishReason saying which one. The
        // error was mutated above, so statusTip and level are read from that same object.
        RoomParamsReporter.getInstance().reportInfoMap(
            "garvinia_room", mapOf(
                "error_msg" to error.statusTip,
                "error_code" to error.level.toString(),
                "room_id" to roomId.toString(),
                "event_name" to "processEnterFailed",
                "event_type" to finishReason
            )
        )

    }
}
