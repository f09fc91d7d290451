/*
 * Works like DurationBinder but as an RxJava Consumer: each emitted millisecond value is formatted
 * with TimeFormatter2 and becomes the host's total-time text.
 */
package app.live.ui2

import app.ui.util.TimeFormatter2
import io.reactivex.functions.Consumer

/** 更新时长文本 */
internal class DurationConsumer(private val host: VSProgressPanel) : Consumer<Long> {
    override fun accept(ms: Long) {
        host.totalTimeView.text = TimeFormatter2.format(ms)
    }
}
