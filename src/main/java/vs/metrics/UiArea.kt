/*
 * UI areas timed by MetricsTracker. Each constant's name becomes its key in the report.
 */
package vs.metrics

import com.meituan.robust.ChangeQuickRedirect

enum class UiArea(val label: String) {
    TOOLBAR("vs底部Tooolbar"),
    EXPAND_AREA("vs延展区"),
    BACK_GROUND("录播背景");

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
