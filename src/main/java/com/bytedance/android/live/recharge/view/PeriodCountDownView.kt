/*
 * Shows a countdown as two-digit hours, minutes, seconds and hundredths in four text views from an
 * inflated layout. setCountDownTimer replaces any running timer with a PeriodCountDownTimer bound
 * to this view, ticking every 10 ms, and cancelCountDown stops and drops it. The companion
 * helpers, static for Java callers, split a millisecond value into fields or reset the display.
 * Both paths end in updateDisplay, which looks views up once through viewCache.
 */
package com.bytedance.android.live.recharge.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.recharge.R
import app.recharge.ui.PeriodCountDownTimer

class PeriodCountDownView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Lookup cache from view id to view, created on first use by getCachedView.
     */
    var viewCache: HashMap<Int, View>? = null

    /**
     * Starting at -1 makes the first updateDisplay, from resetTime in init, write every field.
     */
    var hours: Int = -1
    var minutes: Int = -1
    var seconds: Int = -1
    var millis: Int = -1


    private var countDownTimer: CountDownTimer? = null

    init {
        countDownTimer?.let {
            it.cancel()
        }

        // Inflation must come before resetTime, because updateDisplay looks up child views that
        // exist only after this call.
        LayoutInflater.from(context).inflate(R.layout.garvinia_period_package_countdown_view, this)

        resetTime()
    }

    // 格式化数字为两位数
    fun formatTwoDigits(num: Int): String {
        // For example, 7 gives "07", and values of 100 or more keep all their digits.
        return if (num < 10) "0$num" else num.toString()
    }

    // 重置时间显示
    fun resetTime() {
        updateDisplay(0, 0, 0, 0)
    }

    // 更新显示
    fun updateDisplay(hour: Int, minute: Int, second: Int, ms: Int) {
        // Hours, minutes and seconds are rewritten only when they differ from the last shown
        // value.
        if (hours != hour) {
            hours = hour;
            getCachedView(R.id.hour_tv)!!.findViewById<TextView>(R.id.hour_tv).text = formatTwoDigits(hours)
        }

        if (minutes != minute) {
            minutes = minute;
            getCachedView(R.id.minute_tv)!!.findViewById<TextView>(R.id.minute_tv).text = formatTwoDigits(minutes)
        }

        if (seconds != second) {
            seconds = second;
            getCachedView(R.id.second_tv)!!.findViewById<TextView>(R.id.second_tv).text = formatTwoDigits(seconds)
        }

        millis = ms
        // Milliseconds change on almost every tick, so they are always rewritten; they are shown
        // as hundredths of a second in two digits.
        getCachedView(R.id.milli_tv)!!.findViewById<TextView>(R.id.milli_tv).text = formatTwoDigits(millis / 10)
    }

    fun setCountDownTimer(millisInFuture: Int) {
        countDownTimer?.cancel()
        // The same duration is passed both as an Int and as a Long, with the 10 ms tick interval.
        countDownTimer = PeriodCountDownTimer(this, millisInFuture, millisInFuture.toLong(), COUNT_DOWN_INTERVAL).start()
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun getCachedView(resUd: Int): View? {
        var tempViewCache = viewCache ?: HashMap<Int, View>().also { viewCache = it }

        tempViewCache?.get(resUd)?.also {
            return it
        }
        // On a cache miss, the view is found by id and stored for later calls.
        return findViewById<View>(resUd).also { viewCache?.put(resUd, it) }
    }

    companion object {
        /**
         * The 10 ms tick matches the hundredths shown in the last field.
         */
        private const val COUNT_DOWN_INTERVAL = 10L

        @JvmStatic
        fun updateFromMillis(view: PeriodCountDownView, timeValue: Long) {
            view.updateFromMillis(timeValue)
        }

        @JvmStatic
        fun resetView(view: PeriodCountDownView) {
            view.resetTime()
        }
    }

    private fun updateFromMillis(millisLeft: Long) {
        // For example, 3,725,450 ms gives 1 hour, 2 minutes, 5 seconds and 450 ms, shown as "45";
        // hours do not wrap at 24.
        val hoursValue = (millisLeft / (60 * 60 * 1000)).toInt()
        val minutesValue = ((millisLeft % (60 * 60 * 1000)) / (60 * 1000)).toInt()
        val secondsValue = ((millisLeft % (60 * 1000)) / 1000).toInt()
        val millisecondsValue = (millisLeft % 1000).toInt()

        updateDisplay(hoursValue, minutesValue, secondsValue, millisecondsValue)
    }
}
