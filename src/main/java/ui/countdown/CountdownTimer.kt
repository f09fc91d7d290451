/*
 * Counts down remainingSeconds on the main thread, once per intervalSeconds. On each tick it
 * reports zero-padded minute and second strings, and when nothing remains it calls finishListener.
 * The caller sets remainingSeconds and posts this runnable to handler; stop removes any pending
 * tick.
 */
package ui.countdown

import android.os.Handler
import android.os.Looper

class CountdownTimer: Runnable {

    /*绘制进度，以分为单位*/
    var minuteListener: ((String) -> Unit)? = null

    /*绘制进度，以秒为单位*/
    var secondListener: ((String) -> Unit)? = null

    /*完成回调*/
    var finishListener: (() -> Unit)? = null

    /*剩余时间(s)*/
    var remainingSeconds: Int = 0

    /*以多少秒为间隔*/
    val intervalSeconds: Int = 1

    /*计时器*/
    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        //如果剩余时间小于等于0
        if (remainingSeconds <= 0) {
            //回调完成任务
            finishListener?.invoke()
            // Returning without reposting ends the cycle.
            return
        }

        //扣减剩余时间
        remainingSeconds -= intervalSeconds
        //通知时间
        minuteListener?.invoke(remainingSeconds.toMinute())
        secondListener?.invoke(remainingSeconds.toSecond())
        // Reposts itself. From 2 seconds, the ticks show 00:01 and 00:00, and finishListener runs
        // one interval later.
        handler.postDelayed(this, intervalSeconds * 1000L)
    }

    /*停止倒计时*/
    fun stop() {
        handler.removeCallbacks(this)
    }

    /*
    将秒转为分钟
    */
    private fun Int.toMinute(): String {
        if (this < 0) return "-"
        // For example, 125 seconds gives minute 2, shown as "02".
        val minute = this / 60
        return if (minute < 10) "0$minute" else minute.toString()
    }

    /*
    取不足一分钟的秒数
    */
    private fun Int.toSecond() = if (this < 0) "-" else this.rem(60).let {
        // 125 seconds leaves 5, shown as "05".
        if (it < 10) "0$it" else it.toString()
    }
}
