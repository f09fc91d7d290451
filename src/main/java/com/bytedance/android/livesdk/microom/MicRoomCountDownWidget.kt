/*
 * A widget that stays hidden until an official-channel anchor message arrives, then uses two
 * RxJava timers on the main thread: one reveals the view and starts a countdown animation
 * countlyTime seconds before the message's start time, and one hides it again at that start time.
 * onBind takes the message manager from the data center and registers for that message type.
 * onReleaseData unregisters the listener and cancels pending timers, so timers only run between
 * bind and release.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.CountDownView
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.message.OfficialChannelMessage
import sdk.live.core.feature.room.countdown.CountDownAnimation
import live.config.defaults.ServerClock
import message.type.MessageType
import java.util.concurrent.TimeUnit

class MicRoomCountDownWidget : LiveRecyclableWidget(), OnMessageListener {

    private var countDownView: CountDownView? = null
    private var messageManager: IMessageManager? = null
    /**
     * Holds every timer pair scheduled by onMessage; clear() cancels them but keeps the composite
     * usable after a later rebind.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onInit(args: Array<Any?>) {
        this.countDownView = findViewById(R.id.count_down_view) as CountDownView?
    }

    override fun onBind(args: Array<Any?>) {
        contentView.setVisibilityGone()

        // With no manager in the data center, no listener is registered and the view never
        // appears.
        this.messageManager = dataCenter.get("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.intType, this)
    }

    override fun onReleaseData() {
        messageManager?.removeMessageListener(this)
        disposables.clear()
    }

    override fun getLayoutId(): Int = R.layout.garvinia_mic_room_count_down

    override fun onMessage(message: IMessage) {
        if (message.intType == MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.intType && message is OfficialChannelMessage) {
            // Server time is converted from milliseconds to whole seconds by truncating division;
            // e.g. startTimestamp 1000 and clock 990400 ms give remainTime 10.
            val remainTime = message.startTimestamp - ServerClock.currentTimeMillis() / 1000
            val countlyTime = 3L
            //剩余时间不足倒计时时长时不展示倒计时
            if (remainTime <= countlyTime) return

            // With remainTime 10 this fires after 7 seconds.
            val showCountDownDisposable = Observable.timer(remainTime - countlyTime, TimeUnit.SECONDS).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                {
                    contentView.setVisibilityVisible()
                    countDownView?.let {
                        // Each tick lasts 1000 ms, so the animation length follows the view's own
                        // countDownDuration, not countlyTime.
                        CountDownAnimation(it, it.countDownDuration, 1000L).start()
                    }
                }, MicRoomCountDownErrorLogger)

            // With remainTime 10 this hides the view after 10 seconds, when the countdown ends.
            val disMissCountDownDisposable = Observable.timer(remainTime, TimeUnit.SECONDS).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                {
                    contentView.setVisibilityGone()
                }, MicRoomCountDownEndErrorLogger)
            // Each qualifying message adds its own pair rather than replacing earlier ones.
            disposables.addAll(showCountDownDisposable, disMissCountDownDisposable)
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a232"
    }
}

/**
 * Shows the error text as a toast instead of writing a log.
 */
private object MicRoomCountDownErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showToast(throwable.message)
    }
}

private object MicRoomCountDownEndErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showToast(throwable.message)
    }
}
