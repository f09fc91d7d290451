/*
 * Completes the emitter when a red packet's wait runs out, timed by either an ObjectAnimator or a
 * countdown, as a setting chooses. Several checks come first: the mode must be enabled, the wait
 * duration must be positive, and the local remaining time must agree with the server-based wait.
 * If any check fails, the code only reports and returns without completing. Disposing the
 * subscription cancels the animator or the countdown.
 */
package app.redpacket

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import app.common.util.doOnComplete
import app.common.util.rx.RxUtils
import app.live.stats.RoomParamsReporter
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Cancellable
import com.bytedance.android.livesdk.config.LiveSettingKeys
import kotlin.math.abs

class SpecialTimerSubscriber(private val redPacket: RedPacketInfo) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // A setting value of 1 turns the timer off and 2 picks the countdown. Any other value uses
        // the animator.
        val specialTimerType = when (LiveSettingKeys.RED_PACKET_COUNT_DOWN_BEHAVIOR.value) {
            1 -> SpecialTimerType.NoSpecialTimer
            2 -> SpecialTimerType.CountDownTimerAsSpecialTimer
            else -> SpecialTimerType.AnimatorAsSpecialTimer
        }

        if (specialTimerType == SpecialTimerType.NoSpecialTimer) {
            RoomParamsReporter.getInstance()
                .reportDebug("garvinia_red_packet", "special timer is disabled")
            return
        }

        if (redPacket.waitDuration <= 0) {
            RoomParamsReporter.getInstance()
                .reportDebug("garvinia_red_packet", "special timer wait duration is zero")
            return
        }

        // remainingTime comes from the device clock and waitTime from the server clock, and the
        // check below compares the two.
        val remainingTime = redPacket.availableAt - System.currentTimeMillis()
        val waitTime = redPacket.calcWaitTime()
        // Integer division drops the fraction, so 12_700 ms becomes 12 s. A local remainder of
        // 14_000 then differs by 2_000 and passes, while 16_000 differs by 4_000 and turns the
        // timer off.
        val waitSeconds = waitTime / 1000
        RoomParamsReporter.getInstance().reportDebug(
            "garvinia_red_packet", StringBuilder("special timer mode=")
                .append(specialTimerType.value)
                .append(" serverTime=").append(serverTime())
                .append(" waitSeconds=").append(waitSeconds)
                .append(" remainingTime=").append(remainingTime)
                .toString()
        )

        // Local remaining time and server-based wait time must agree within 3 seconds
        if (abs(remainingTime - waitSeconds * 1000) > 3000) {
            RoomParamsReporter.getInstance()
                .reportWarn("garvinia_red_packet", "special timer may be inaccurate and is disabled")
            return
        }

        if (specialTimerType == SpecialTimerType.AnimatorAsSpecialTimer) {
            // The animation starts at the percentage already elapsed. With waitDuration 30 and
            // waitSeconds 12 it starts at 60 and runs from 60 to 100 over 12 seconds.
            val current = (100 * (redPacket.waitDuration - waitSeconds) / redPacket.waitDuration).toInt()
            val property = ValueProperty(current, Int::class.java)
            val animator = ObjectAnimator()
            animator.setIntValues(current, 100)
            animator.setProperty(property)
            animator.duration = waitSeconds * 1000
            animator.interpolator = LinearInterpolator()

            // Disposing cancels the animator, and the animator finishing completes the emitter.
            emitter.setCancellable(Cancellable { animator.cancel() })
            animator.doOnComplete { emitter.onComplete() }

            animator.start()
        } else if (specialTimerType == SpecialTimerType.CountDownTimerAsSpecialTimer) {
            // The ticks are ignored, so only the countdown's completion reaches the emitter.
            val disposable = RxUtils.countdown(waitSeconds * 1000, 1000)
                .ignoreElements()
                .subscribe { emitter.onComplete() }

            emitter.setDisposable(disposable)
        }
    }
}
