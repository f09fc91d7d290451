/*
 * Runs the anchor side of an official channel session in a live room. It reacts to announce and
 * modify messages from the message manager, counts down to start and end against ServerClock, and
 * switches toolbar buttons and a shared status. onBind registers the listeners and resumes an end
 * countdown if the room already carries channel info; onMessage routes to onOfficialRoomStarted or
 * onRoomModify. The status goes to 1 at announce, 2 at start and 3 at end in both the data center
 * and IMicRoomService, and onReleaseData sets the service to 0. Timers share one
 * CompositeDisposable, which announce and release clear.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.datacenter.util.MessageConstructHelper
import app.live.broadcast.toolbar.ToolbarManager2
import live.config.defaults.ServerClock
import app.live.message.OfficialChannelModifyMessage
import app.live.message.OfficialChannelMessage
import mic.room.control.AnchorTimeControlConsumer
import mic.room.control.LogErrorConsumer
import app.common.util.ScreenUtils2
import app.ui.util.IntervalTimer
import app.core.ServiceLocator
import message.type.MessageType
import app.logging.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class MicRoomAnchorTimeControlWidget : LiveRecyclableWidget(), OnMessageListener {
    /**
     * Null until onBind reads it from the data center; every use goes through ?., so listener
     * setup and notices are skipped while it is null.
     */
    private var messageManager: IMessageManager? = null

    // 是否已显示过"距结束xx分钟"提示
    private var endWarningShown = false
    /**
     * Read once in onBind; handleWarningMessage reads its officialChannelInfo on every tick to get
     * the warning threshold.
     */
    private var room: Room? = null

    // 最新的结束倒计时，收到修改消息时先取消
    private var timerDisposable: Disposable? = null

    override fun onInit(objects: Array<Any?>) {}

    /**
     * Clears the service's anchor-disable flag and the warning flag before resuming, so a widget
     * bound again starts unflagged; only the end countdown is resumed here, with no start-phase
     * delay.
     */
    override fun onBind(objects: Array<Any?>?) {
        ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorDisable(false)
        messageManager = dataCenter.get("data_message_manager", null)
        room = dataCenter.get("data_room", null)
        messageManager?.addMessageListener(MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.intType, this)
        messageManager?.addMessageListener(MessageType.OFFICIAL_CHANNEL_MODIFY_MESSAGE.intType, this)
        endWarningShown = false
        // endTimestamp is compared in seconds against ServerClock millis / 1000; startCountdown
        // does nothing if it has already passed.
        room?.officialChannelInfo?.let { startCountdown(it.endTimestamp) }
    }

    /**
     * Clearing disposables stops the start timer and every end countdown before the service flags
     * are reset, so no later tick can reapply warning text or set status 3 after release.
     */
    override fun onReleaseData() {
        disposables.clear()
        ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorDisable(false)
        ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorMicRoomStatus(0)
        messageManager?.removeMessageListener(this)
    }

    /**
     * Holds the start timer and every end countdown; clear() disposes all of them, timerDisposable
     * included, and the container still accepts later adds.
     */
    private val disposables = CompositeDisposable()

    /**
     * Takes an end time in epoch seconds. Example: endTime = now + 120 gives 120; take keeps 121
     * ticks and the mapper turns tick t into 120 - t, so with ticks counted from 0 the handlers
     * see 120 down to 0.
     */
    fun startCountdown(endTime: Long) {
        val countdownSeconds = endTime - ServerClock.currentTimeMillis() / 1000
        // When the end is already reached nothing is put into the data center and no timer starts,
        // so callers need their own handling for that case, as onRoomModify has.
        if (countdownSeconds <= 0) return
        dataCenter.put("mic_room_widget_show", false)
        dataCenter.put("mic_room_widget_entry_show", true)
        // This disposable is also kept in timerDisposable, so onRoomModify can stop just this
        // countdown while announce and release clear everything.
        val disposable = IntervalTimer
            .interval(1, TimeUnit.SECONDS)
            .take(1 + countdownSeconds)
            .map(RemainingTimeMapper(countdownSeconds))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(
                {
                    Logger.d(MicRoomAnchorTimeControlWidget::class.simpleName, "mic room anchor time: $it")
                    handleWarningMessage(it)
                    handleOneMinToEnd(it)
                    // Runs last on each tick, so on the 0 tick any text handleWarningMessage
                    // applied is reset afterwards.
                    onCountdownFinished(it)
                },
                IgnoreErrorConsumer
            )
        disposables.add(disposable)
        timerDisposable = disposable
    }

    /**
     * Converts the tick count into seconds remaining; e.g. tick 30 of a 120-second countdown gives
     * 90.
     */
    private class RemainingTimeMapper(private val totalSeconds: Long) : Function<Long, Long> {
        override fun apply(t: Long): Long {
            return totalSeconds - t
        }
    }

    /**
     * Drops countdown errors without logging, unlike LogErrorConsumer on the start timer; an error
     * ends the stream, so the 0-tick teardown never runs.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    /**
     * Applies the hint text to seven toolbar buttons once per countdown, because endWarningShown
     * is cleared only by onBind and onCountdownFinished. Example: with forbiddenBeforeEnd missing
     * the threshold is 300, so the tick at 299 shows the text formatted with 5 and sets the
     * service's anchor-disable flag.
     */
    private fun handleWarningMessage(remainingSeconds: Long) {
        val warningSeconds = room?.officialChannelInfo?.forbiddenBeforeEnd ?: 300L
        if (remainingSeconds >= warningSeconds) return
        // 倒计时小于临界时间，提示"距结束XX分钟"
        if (!endWarningShown) {
            endWarningShown = true
            // Integer division: a threshold of 90 seconds is shown as 1 minute.
            val txt = ScreenUtils2.getFormattedString(R.string.garvinia_mic_room_end_status, (warningSeconds / 60))
            ToolbarManager2.moreToolbar().enableButton(ToolbarButton.VOTE.extended(), txt)
            ToolbarManager2.moreToolbar().enableButton(ToolbarButton.LOTTERY.extended(), txt)
            ToolbarManager2.moreToolbar().enableButton(ToolbarButton.DRAW_AND_GUESS.extended(), txt)
            ToolbarManager2.getInstance().enableButton(ToolbarButton.PK.extended(), txt)
            ToolbarManager2.getInstance().enableButton(ToolbarButton.INTERACTION.extended(), txt)
            ToolbarManager2.getInstance().enableButton(ToolbarButton.INTERACTION_AUDIENCE.extended(), txt)
            ToolbarManager2.getInstance().enableButton(ToolbarButton.INTERACTION_ROOM.extended(), txt)
            ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorDisable(true)
        }
    }

    /**
     * Fires only on the exact 60 tick, so a countdown started with fewer than 60 seconds left
     * never inserts this notice.
     */
    private fun handleOneMinToEnd(remainingSeconds: Long) {
        if (remainingSeconds != 60L) return
        // 剩余一分钟时显示提示
        messageManager?.insertMessage(
            MessageConstructHelper.createNotifyMessage(
                ScreenUtils2.getString(R.string.garvinia_mic_room_official_one_min),
                R.drawable.garvinia_bg_mic_room_notify
            ),
            true
        )
    }

    fun onCountdownFinished(remainingSeconds: Long) {
        // Only the value 0 passes, so the teardown runs once on the last tick; every
        // step here is a plain enable or put, so repeating it changes nothing.
        if (remainingSeconds > 0) return
        // 关房间的UI
        endWarningShown = false
        // Resets the same seven buttons handleWarningMessage configured; endWarningShown was
        // cleared just above so a later countdown can show the warning again.
        ToolbarManager2.moreToolbar().resetButton(ToolbarButton.VOTE.extended())
        ToolbarManager2.moreToolbar().resetButton(ToolbarButton.LOTTERY.extended())
        ToolbarManager2.moreToolbar().resetButton(ToolbarButton.DRAW_AND_GUESS.extended())
        ToolbarManager2.getInstance().resetButton(ToolbarButton.PK.extended())
        ToolbarManager2.getInstance().resetButton(ToolbarButton.INTERACTION.extended())
        ToolbarManager2.getInstance().resetButton(ToolbarButton.INTERACTION_AUDIENCE.extended())
        ToolbarManager2.getInstance().resetButton(ToolbarButton.INTERACTION_ROOM.extended())
        ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorDisable(false)
        // Status 3 goes to both the data center and the service.
        dataCenter.put("cmd_mic_room_anchor_status", 3)
        ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorMicRoomStatus(3)
    }

    /**
     * Only the two types registered in onBind arrive here; a message of a matching type but not
     * the expected class is ignored.
     */
    override fun onMessage(message: IMessage) {
        when (message.intType) {
            MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.intType -> {
                if (message is OfficialChannelMessage) {
                    LogUtils.debug(
                        TAG,
                        "mic room: on anchor message. start time = ${message.startTimestamp}, officialid = ${message.channelUser?.id}"
                    )
                    onOfficialRoomStarted(message)
                }
            }
            MessageType.OFFICIAL_CHANNEL_MODIFY_MESSAGE.intType -> {
                if (message is OfficialChannelModifyMessage) {
                    LogUtils.debug(
                        TAG,
                        "mic room: on modify message. " +
                            "start time = ${message.startTimestamp}, end time = ${message.endTimestamp}"
                    )
                    onRoomModify(message)
                }
            }
        }
    }

    /**
     * Clears every timer first, including any running end countdown, so a repeated announce
     * replaces earlier schedules instead of stacking them; a missing channel user is stored as id
     * 0.
     */
    internal fun onOfficialRoomStarted(message: OfficialChannelMessage) {
        disposables.clear()
        dataCenter.put("cmd_mic_room_anchor_status", 1)
        dataCenter.put("cmd_mic_room_channel_user_id", message.channelUser?.id ?: 0L)
        ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorMicRoomStatus(1)
        disableForOfficial()
        messageManager?.insertMessage(
            MessageConstructHelper.createNotifyMessage(
                ScreenUtils2.getString(R.string.garvinia_mic_room_official_room_prepare),
                R.drawable.garvinia_bg_mic_room_notify
            ),
            true
        )
        // Seconds until start. Example: startTimestamp = now + 30 gives a 30-second timer; now - 5
        // gives -5 and the start runs at once.
        val countdownSeconds = message.startTimestamp - ServerClock.currentTimeMillis() / 1000
        if (countdownSeconds <= 0) {
            // 已到开始时间，直接开始
            handleOfficialStartMessage(message)
        } else {
            // After the delay the single emission goes on the main thread to
            // AnchorTimeControlConsumer, built with this widget and the message; errors go to
            // LogErrorConsumer.
            val disposable = Observable.timer(countdownSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AnchorTimeControlConsumer(this, message),
                    LogErrorConsumer.instance
                )
            disposables.add(disposable)
        }
    }

    /**
     * Disposes only the latest end countdown; a start timer still pending from
     * onOfficialRoomStarted stays in disposables.
     */
    private fun onRoomModify(message: OfficialChannelModifyMessage) {
        timerDisposable?.dispose()
        dataCenter.put("cmd_mic_room_channel_user_id", message.channelUid)
        val currentTimeInSeconds = ServerClock.currentTimeMillis() / 1000
        // Example: end = now + 600 restarts a 600-second countdown; end at or before now runs the
        // teardown directly, since startCountdown would return without doing it.
        if (currentTimeInSeconds >= message.endTimestamp) {
            onCountdownFinished(0)
        } else {
            startCountdown(message.endTimestamp)
        }
    }

    /**
     * Moves the status to 2 and starts the end countdown, then resets the buttons set during the
     * waiting period; onOfficialRoomStarted calls it directly when the start time has already
     * passed.
     */
    fun handleOfficialStartMessage(message: OfficialChannelMessage) {
        dataCenter.put("cmd_mic_room_anchor_status", 2)
        ServiceLocator.getService(IMicRoomService::class.java)?.setAnchorMicRoomStatus(2)
        startCountdown(message.endTimestamp)
        // These four plus KTV, VOTE and DRAW_AND_GUESS are exactly the seven buttons
        // disableForOfficial applied text to; LOTTERY, touched only by handleWarningMessage, is
        // not reset here.
        for (button in listOf(ToolbarButton.PK, ToolbarButton.INTERACTION, ToolbarButton.INTERACTION_AUDIENCE, ToolbarButton.INTERACTION_ROOM)) {
            ToolbarManager2.getInstance().resetButton(button.extended())
        }
        ToolbarManager2.moreToolbar().resetButton(ToolbarButton.KTV.extended())
        ToolbarManager2.moreToolbar().resetButton(ToolbarButton.VOTE.extended())
        ToolbarManager2.moreToolbar().resetButton(ToolbarButton.DRAW_AND_GUESS.extended())
    }

    /**
     * Applies the prepare text to seven buttons between announce and start; KTV is included here
     * but not in the end warning, and LOTTERY the other way round.
     */
    private fun disableForOfficial() {
        val txt = ScreenUtils2.getString(R.string.garvinia_mic_room_prepare_status)
        ToolbarManager2.getInstance().enableButton(ToolbarButton.PK.extended(), txt)
        ToolbarManager2.getInstance().enableButton(ToolbarButton.INTERACTION.extended(), txt)
        ToolbarManager2.getInstance().enableButton(ToolbarButton.INTERACTION_AUDIENCE.extended(), txt)
        ToolbarManager2.getInstance().enableButton(ToolbarButton.INTERACTION_ROOM.extended(), txt)
        ToolbarManager2.moreToolbar().enableButton(ToolbarButton.KTV.extended(), txt)
        ToolbarManager2.moreToolbar().enableButton(ToolbarButton.VOTE.extended(), txt)
        ToolbarManager2.moreToolbar().enableButton(ToolbarButton.DRAW_AND_GUESS.extended(), txt)
    }

    companion object {
        private const val TAG = "MicRoomAnchorTimeControlWidget"
    }
}
