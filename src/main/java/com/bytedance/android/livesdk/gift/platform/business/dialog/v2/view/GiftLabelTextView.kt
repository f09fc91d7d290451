/*
 * Shows when a bag gift expires. A config flag picks either a fixed "MM/dd HH:mm" expiry text,
 * which starts no timer, or the remaining time in its largest whole unit of days, hours, minutes
 * or seconds, refreshed by a one-second timer that calls the stored callback when time runs out.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.ui.util.IntervalTimer
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 按配置展示具体过期时间（MM/dd HH:mm），否则按天、小时、分钟、秒展示剩余时间并倒计时
 */
class GiftLabelTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet, 0) {
    internal var timerDisposable: Disposable? = null
    internal var stopAction: (() -> Unit)? = null

    fun startCountDownMillis(
        expireTime: Long,
        startMilli: Long,
        stopAction: () -> Unit
    ): Boolean {
        this.stopAction = stopAction
        // Any earlier timer is disposed even on the fixed-date path, so that path leaves no
        // countdown running.
        timerDisposable?.dispose()
        // Remaining milliseconds: expiry minus now minus startMilli. The fixed-date text below
        // formats expireTime alone.
        var difference = expireTime - System.currentTimeMillis() - startMilli
        if (LiveConfigSettingKeys.LIVE_BAG_GIFT_TIME.value) {
            val context = ResUtil.getFormattedString(
                R.string.garvinia_MH_label_day_off,
                SimpleDateFormat("MM/dd HH:mm", Locale.CHINA).format(Date(expireTime))
            )
            text = context
        } else {
            setDurationText(difference)
            // Returns without a timer when difference is zero or negative, leaving only the
            // fallback text from setDurationText.
            startCountDown(difference)
        }
        return difference > 0
    }

    /**
     * Picks the largest unit and truncates toward zero; for example, 180_000_000 ms shows 2 days.
     * An exact boundary falls to the smaller unit: 86_400_000 ms shows 24 hours, and 60_000 ms
     * shows 60 seconds.
     */
    fun setDurationText(difference: Long) {
        if (difference > MILLI_ONE_DAY) {
            val day = (difference / MILLI_ONE_DAY).toInt()
            text = ResUtil.getFormattedString(R.string.garvinia_gift_label_tip_day, day)
        } else if (MILLI_ONE_HOUR <= difference && MILLI_ONE_DAY >= difference) {
            val hour = (difference / MILLI_ONE_HOUR).toInt()
            text = ResUtil.getFormattedString(R.string.garvinia_gift_label_tip_hour, hour)
        } else if (MILLI_ONE_MINUTE <= difference && MILLI_ONE_HOUR >= difference) {
            val minute = (difference / MILLI_ONE_MINUTE).toInt()
            text = ResUtil.getFormattedString(R.string.garvinia_gift_label_tip_minute, minute)
        } else if (MILLI_ONE_SECOND <= difference && MILLI_ONE_MINUTE >= difference) {
            val second = (difference / MILLI_ONE_SECOND).toInt()
            text = ResUtil.getFormattedString(R.string.garvinia_gift_label_tip_second, second)
        } else {
            // Under one second, zero or negative, the text uses the zero-argument expiry string.
            text = ResUtil.getFormattedString(R.string.garvinia_gift_label_day_off, 0)
        }
    }

    /**
     * Seconds-based entry; converts both times to milliseconds before delegating.
     */
    fun startCountDown(endTime: Long, startTime: Long, stopAction: () -> Unit): Boolean {
        val expireTime = endTime * MILLI_ONE_SECOND
        val startMilli = startTime * MILLI_ONE_SECOND
        return startCountDownMillis(expireTime, startMilli, stopAction)
    }

    private fun startCountDown(tick: Long) {
        var remaining = tick
        if (tick <= 0) return
        timerDisposable?.dispose()
        timerDisposable = IntervalTimer.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .compose(RxTransformers.applySchedulers())
            .subscribe {
                // Remaining time drops by a fixed 1000 ms per tick rather than being re-read from
                // the clock. From 2_500 ms, ticks leave 1_500 (1 second), 500 (fallback text) and
                // then -500, which stops the timer.
                remaining -= MILLI_ONE_SECOND
                setDurationText(remaining)
                if (remaining <= 0) {
                    timerDisposable?.dispose()
                    // stopAction is kept after it fires, so a later restart replaces it rather
                    // than relying on it being cleared.
                    stopAction?.invoke()
                }
            }
    }

    companion object {
        private const val MILLI_ONE_SECOND = 1000L
        private const val MILLI_ONE_MINUTE = 60 * MILLI_ONE_SECOND
        private const val MILLI_ONE_HOUR = 60 * MILLI_ONE_MINUTE
        private const val MILLI_ONE_DAY = 24 * MILLI_ONE_HOUR
        @JvmStatic
        fun updateLabel(textView: GiftLabelTextView, time: Long) {
            textView.setDurationText(time)
        }
    }
}
