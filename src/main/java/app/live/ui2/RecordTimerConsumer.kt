/*
 * Moves the dialog's recording timer forward by one second for each emitted value and writes the
 * count as mm:ss to timerText.
 */
package app.live.ui2

import io.reactivex.functions.Consumer

class RecordTimerConsumer(private val dialog: RecordAbilityDialog) : Consumer<Long> {
    override fun accept(t: Long?) {
        dialog.apply {
            elapsedSeconds++
            // 按 mm:ss 显示已录制时长（不足一小时部分）
            timerText?.text = if (elapsedSeconds > 0) {
                // For example, 3725 seconds modulo 3600 is 125, which gives 2 minutes and 5
                // seconds, shown as 02:05.
                val secondsInHour = elapsedSeconds % secondsPerHour
                val minutes = secondsInHour / secondsPerMinute
                val seconds = secondsInHour % secondsPerMinute
                (if (minutes < 10) "0" else "") + minutes + ":" + (if (seconds < 10) "0" else "") + seconds
            } else {
                "00:00"
            }
        }
    }
}
