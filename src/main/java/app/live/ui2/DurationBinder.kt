/*
 * Formats a millisecond duration with TimeFormatter2 and writes it to the host panel's total-time
 * view.
 */
package app.live.ui2

import app.ui.util.TimeFormatter2

/** 格式化时长并更新到文本 */
internal class DurationBinder(private val host: VSProgressPanel) : (Long) -> Unit {
    override fun invoke(ms: Long) {
        host.totalTimeView.text = TimeFormatter2.format(ms)
    }
}
