package com.bytedance.android.livesdk.antiaddiction.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.countdown.view.CountdownObserverSupplier
import java.util.concurrent.TimeUnit

// a view that format number, support countdown callback
class CountdownTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    var countdownStrategy = 0

    // time formatted to text
    var countdownFormat = "%1\$02d:%2\$02d:%3\$02d"

    var updateInterval = 1L

    // real timer wrapper for time ticking
    var countdownTimer: CountdownTimer? = null

    // observer that renders the remaining milliseconds as text
    // Created only on first use, and without locking, so it must be touched from the main
    // thread alone.
    private val timerObserverLazy = lazy(LazyThreadSafetyMode.NONE, CountdownObserverSupplier(this))

    private val timerObserver by timerObserverLazy

    /**
     * Splits milliseconds into hours, minutes and seconds; hours are not wrapped, so 90061000 ms
     * gives 25, 1, 1, shown as "25:01:01" with the default format.
     */
    fun updateCountdownText(mills: Long) {
        val hour = TimeUnit.MILLISECONDS.toHours(mills)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(mills) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(mills) % 60
        // countdownFormat must take three positional integer arguments in hour, minute, second
        // order, or formatting fails or shows the wrong fields.
        val format = String.format(countdownFormat, hour, minutes, seconds)
        text = format
    }

    /**
     * Constructed with zero duration and zero interval, so started as is it finishes at once
     * without ticking.
     */
    class CountdownTimer protected constructor() : CountDownTimer(0L, 0L) {

        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }
}
