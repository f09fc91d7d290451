/*
 * Refreshes a countdown label on each tick by comparing endTime with the current clock. Under an
 * hour left it shows minutes and seconds, an hour or more shows a fixed label, and at zero it
 * disposes the holder's subscription.
 */
package app.gift.grouplive.anchorlist

import io.reactivex.functions.Consumer
import java.util.Locale

/**
 * 倒计时刷新
 */
class CountdownConsumer<T>(
    private val holder: GroupLiveCountdownHolder,
    private val endTime: Long
) : Consumer<Long> {
    override fun accept(it: Long?) {
        // Remaining milliseconds until the end time.
        val delta = endTime - System.currentTimeMillis()
        if (delta <= 0) {
            holder.countdownSubscription?.dispose()
        } else {
            val hour = 3600 * 1000L
            if (delta < hour) {
                // Example: delta 125000 ms gives minute 125000/1000/60 = 2 and second (125000 %
                // 60000)/1000 = 5, shown as 02:05.
                val minute = (delta % hour) / 1000 / 60
                val second = (delta % (60 * 1000)) / 1000
                holder.countdownText?.text =
                    String.format(Locale.getDefault(), "%02d:%02d", minute, second)
            } else {
                holder.countdownText?.text = "表演中"
            }
        }
    }
}
