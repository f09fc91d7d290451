/*
 * Shows reminder and blocking dialogs to the anchor when REMIND messages arrive, and ends the live
 * room when a blocking countdown runs out or its button is pressed. onBind registers the widget as
 * a REMIND message listener and as an observer of the dismiss command, and onReleaseData undoes
 * both and closes any open dialog. onMessage sends each IllegalBlockMessage, by its type code, to
 * one of two dialog builders. Each builder first calls dismissDialogs, so at most one dialog and
 * one countdown exist at a time. The nested listener classes hold the widget and call back into
 * reportEvent, dismissDialogs and reportLiveEnd.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.Gravity
import androidx.lifecycle.Observer
import app.broadcast.monitor.reportRoomTag
import app.common.util.LiveTypeHelper
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.events.EventBus
import app.live.interaction.CenterDialog
import app.live.message.IllegalBlockMessage
import app.live.room.LiveRoomViewModel
import app.live.room.chat.RichText
import app.live.stats.EventTracker
import app.live.text2.TextPieceHelper
import app.ui.util.IntervalTimer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import live.util2.LiveUtils
import message.type.MessageType
import java.util.concurrent.TimeUnit

class LiveEndRemindWidget : LiveRecyclableWidget(), Observer<KVData>, OnMessageListener {
    /**
     * Disposed and cleared in dismissDialogs, so the timer of a replaced dialog stops before a new
     * one starts.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * First-stage dialog, which the user can cancel.
     */
    private var elderlyRemindDialog: CenterDialog? = null
    /**
     * Second-stage dialog that cannot be cancelled; the countdown rewrites its primary button
     * label.
     */
    private var elderlyBlockDialog: CenterDialog? = null

    override fun onInit(data: Array<out Any>) {
    }

    override fun onBind(data: Array<out Any>) {
        // Looked up with a null default; if no manager is stored, the widget still observes the
        // dismiss command but receives no REMIND messages.
        val manager = dataCenter.get<IMessageManager>("data_message_manager", null)
        manager?.addMessageListener(MessageType.REMIND.intType, this)

        dataCenter.observe("cmd_dismiss_dialog_end", this)
    }

    override fun onReleaseData() {
        dataCenter.get<IMessageManager>("data_message_manager", null)?.removeMessageListener(MessageType.REMIND.intType, this)
        dataCenter.removeObserver(this)
        dismissDialogs()
    }

    /**
     * Each reference is nulled after use, so a second call finds nothing to dispose or dismiss.
     * Runs before every new dialog, on the dismiss command, on release, and when a countdown ends
     * or is quit.
     */
    fun dismissDialogs() {
        countdownDisposable?.dispose()
        countdownDisposable = null

        elderlyRemindDialog?.dismiss()
        elderlyRemindDialog = null

        elderlyBlockDialog?.dismiss()
        elderlyBlockDialog = null
    }

    companion object {
        /**
         * Type codes carried by IllegalBlockMessage: 12 opens the cancelable reminder, while 13
         * and 14 open the blocking countdown dialog.
         */
        private const val TYPE_ELDERLY_STILL_LIVING_I = 12
        private const val TYPE_ELDERLY_END_LIVE = 13
        private const val TYPE_ELDERLY_NOT_IN_TIME_ACTIVITY_END_LIVE = 14
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null) return
        when (kvData.key) {
            "cmd_dismiss_dialog_end" -> dismissDialogs()
        }
    }

    override fun onMessage(message: IMessage?) {
        // Messages of other classes, and IllegalBlockMessage types other than 12, 13 and 14, are
        // ignored.
        when (message) {
            is IllegalBlockMessage -> {
                when (message.type) {
                    TYPE_ELDERLY_STILL_LIVING_I -> showReminderFirst(message)
                    TYPE_ELDERLY_END_LIVE, TYPE_ELDERLY_NOT_IN_TIME_ACTIVITY_END_LIVE -> showStillLivingSecond(message)
                }
            }
        }
    }

    /**
     * 主播第一次触发的消息(用作弹窗提醒)
     */
    private fun showReminderFirst(message: IllegalBlockMessage) {
        dismissDialogs()
        val dialog = CenterDialog.CenterDialogBuilder(
            context,
            2
        ).apply {
            params.layoutId = R.layout.garvinia_dialog_room_elderly_remind_layout
            params.title = message.noticeTitle.toDisplayText()
            params.content = message.noticeContent.toDisplayText()
            params.contentGravity = Gravity.CENTER
            params.isCancelable = true
            params.isCanceledOnTouchOutside = true
            // Both side buttons only report a click event; neither listener calls dismissDialogs.
            setSecondaryButton(message.secondaryText?.toDisplayText(), SecondaryClickListener(this@LiveEndRemindWidget))
            setTertiaryButton(message.tertiaryText?.toDisplayText(), TertiaryClickListener(this@LiveEndRemindWidget))
        }.create()
        elderlyRemindDialog = dialog
        // create() may give null, in which case nothing is shown, but the show events below are
        // still reported.
        dialog?.show()
        reportRoomTag("garvinia_show_elderly_remind_dialog", "LiveElderlyRemindWidget")
        reportEvent("livesdk_anchor_elderly_midnight1_popup_show")
    }

    /**
     * 主播再次触发的消息(用作弹窗提醒)
     */
    private fun showStillLivingSecond(message: IllegalBlockMessage) {
        dismissDialogs()
        // countdownSeconds sets both the first label and the timer's range count; for example, 5
        // with button text "Quit" first shows "Quit(5)s".
        val countdown = message.countdownSeconds
        val buttonText = message.tertiaryText?.toDisplayText()
        CenterDialog.CenterDialogBuilder(
            context,
            1
        ).apply {
            params.layoutId = R.layout.garvinia_dialog_room_elderly_block_layout
            setImage(ScreenUtils2.getDrawable(R.drawable.garvinia_ic_notice), null)
            // With cancelling turned off, this widget closes the dialog only through
            // dismissDialogs, which is reached from the primary button, the countdown end, the
            // dismiss command or release.
            params.isCancelable = false
            params.isCanceledOnTouchOutside = false
            params.title = message.noticeTitle.toDisplayText()
            params.content = message.noticeContent.toDisplayText()
            params.contentGravity = Gravity.CENTER
            setPrimaryButton("$buttonText($countdown)s", PrimaryClickListener(this@LiveEndRemindWidget, message.type))
        }.create().also {
            elderlyBlockDialog = it
            it?.show()
        }
        reportRoomTag("garvinia_show_elderly_block_dialog", "LiveElderlyRemindWidget")
        // Type 13 reports a fixed event; type 14 reports the eventName the message carries, or
        // nothing if it is null.
        if (TYPE_ELDERLY_END_LIVE == message.type) {
            reportEvent("livesdk_anchor_elderly_midnight2_popup_show")
        } else {
            message.eventName?.let {
                reportEvent(it)
            }
        }
        // Started after the dialog is shown, with ticks from 0, a 1000 ms initial delay and a 1000
        // ms period. On completion, CountdownCompleteListener closes the dialog and ends the live.
        countdownDisposable = IntervalTimer.intervalRange(0, countdown.toLong(), 1_000, 1_000, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.applySchedulers())
            .doOnComplete(CountdownCompleteListener(this@LiveEndRemindWidget, message.type))
            .subscribe(CountdownConsumer(this@LiveEndRemindWidget, buttonText, countdown))
    }

    fun reportEvent(event: String, actionType: String? = null) {
        // The event is dropped without notice when there is no current room.
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value ?: return

        val params = HashMap<String, String>().apply {
            put("anchor_id", room.ownerUserId.toString())
            put("room_id", room.roomId.toString())
            put("live_type", LiveTypeHelper.typeToString(room.streamType))
            actionType?.let {
                put("action_type", it)
            }
        }
        EventTracker.getInstance().track(event, params)
    }

    /**
     * Flattens rich text to a plain String through a spannable, so any styling is lost.
     */
    fun RichText.toDisplayText() = TextPieceHelper.createSpannable(this, "").toString()

    private class CountdownConsumer(
        private val widget: LiveEndRemindWidget,
        private val buttonText: String?,
        private val countdown: Int
    ) : Consumer<Long> {
        override fun accept(elapsed: Long) {
            // Shows the seconds left after this tick: with countdown 5, tick 0 shows (4)s and tick
            // 4 shows (0)s.
            widget.elderlyBlockDialog?.primaryButton?.text = "$buttonText(${countdown - elapsed - 1})s"
        }
    }

    private class PrimaryClickListener(private val widget: LiveEndRemindWidget, type: Int) :
        CenterDialog.OnClickListener {
        override fun onClick(params: CenterDialog.CenterDialogParams) {
            widget.reportEvent("livesdk_anchor_elderly_midnight4_quit_click")
            // Disposing the countdown here stops its completion action from ending the live a
            // second time after this click.
            widget.dismissDialogs()
            widget.reportLiveEnd()
        }
    }

    private class CountdownCompleteListener(private val widget: LiveEndRemindWidget, type: Int) : Action {
        override fun run() {
            widget.dismissDialogs()
            widget.reportLiveEnd()
        }
    }

    private class TertiaryClickListener(private val widget: LiveEndRemindWidget) : CenterDialog.OnClickListener {
        override fun onClick(params: CenterDialog.CenterDialogParams) {
            widget.reportEvent("livesdk_anchor_elderly_midnight3_next_click")
        }
    }

    private class SecondaryClickListener(private val widget: LiveEndRemindWidget) : CenterDialog.OnClickListener {
        override fun onClick(params: CenterDialog.CenterDialogParams) {
            widget.reportEvent("livesdk_anchor_elderly_midnight1_stop_click")
        }
    }

    /**
     * Logs the room tag, then posts room result 49 on the EventBus instance through LiveUtils.
     */
    private fun reportLiveEnd() {
        reportRoomTag("garvinia_on_elderly_remind_end_live", "LiveElderlyRemindWidget")
        val map = HashMap<String, String>()
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        if (room != null) {
            LiveUtils.putRoomId(room, map, "room_id")
            map["anchor_id"] = room.ownerUserId.toString()
            map["live_type"] = LiveTypeHelper.typeToString(room.streamType)
        }
        LiveUtils.postRoomResult(49, EventBus.getInstance())
    }
}
