/*
 * Shows the time left until an end timestamp. Under one day it counts seconds down and redraws
 * once per second; otherwise it shows an offline hint with the end date. The timer and completion
 * callback live in fields, so a restart or stopCountDown drops the running ones.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.common.util.ResUtil
import app.common.util.TimeUtils2
import app.common.util.rx.RxTransformers
import app.ui.util.TimeFormatter
import app.ui.util.IntervalTimer
import com.bytedance.android.live.gift.R
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 剩余时间小于24小时，展示倒计时；否则展示离线提示及日期
 */
class GiftCountDownTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet, 0) {
    internal var timerDisposable: Disposable? = null
    internal var stopAction: (() -> Unit)? = null

    fun startCountDownMillis(
        endMilli: Long,
        startMilli: Long,
        stopAction: () -> Unit
    ): Boolean {
        this.stopAction = stopAction
        // Dispose any earlier timer first, so a restart never leaves two subscriptions writing
        // this text.
        timerDisposable?.dispose()
        // Remaining time is the end minus now minus startMilli, all in milliseconds.
        var tick = endMilli - System.currentTimeMillis() - startMilli
        if (tick < MILLI_ONE_DAY) {
            if (tick < MILLI_ONE_SECOND) {
                text = ResUtil.getString(R.string.garvinia_gift_count_sonw_zero)
            } else {
                // Whole seconds, truncated; for example, 90_500 ms gives 90, which is shown now
                // and counted down from.
                val sec = (tick / MILLI_ONE_SECOND).toInt()
                text = TimeFormatter.formatSeconds(sec, ":")
                startCountDown(sec)
            }
        } else {
            text = ResUtil.getFormattedString(
                R.string.garvinia_gift_offline_hint,
                TimeUtils2.formatChineseDate(endMilli)
            )
        }

        // True whenever any time is left, including the under-one-second and over-one-day cases,
        // which start no timer.
        return tick > 0
    }

    /**
     * Same as startCountDownMillis, but takes its times in seconds and multiplies by 1000.
     */
    fun startCountDown(endTime: Long, startTime: Long, stopAction: () -> Unit): Boolean {
        val end = endTime * MILLI_ONE_SECOND
        val startMilli = startTime * MILLI_ONE_SECOND
        return startCountDownMillis(end, startMilli, stopAction)
    }

    private fun startCountDown(sec: Int) {
        var remaining = sec
        if (sec <= 0) return
        timerDisposable?.dispose()
        timerDisposable = IntervalTimer.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .map {
                remaining -= 1
                remaining
            }
            .compose(RxTransformers.applySchedulers())
            .subscribe { left ->
                if (left > 0) {
                    text = TimeFormatter.formatSeconds(left, ":")
                } else {
                    // Read the callback before stopCountDown clears it, so it still runs exactly
                    // once.
                    val action = stopAction
                    stopCountDown()
                    action?.invoke()
                }
            }
    }

    fun stopCountDown() {
        stopAction = null
        timerDisposable?.dispose()
    }

    companion object {
        private const val MILLI_ONE_SECOND = 1000L
        private const val MILLI_ONE_DAY = 24 * 3600 * 1000L //一天的时间
    }
}
