/*
 * A deferred validation step: invoke passes the stored owner, native info, event info and view
 * info to LynxReporter's companion validate. Its constructor takes only a non-null view info.
 */
package app.lynx.monitor2

import app.monitor.lynx.data.event.LynxEventInfo
import app.lynx.monitor.event.LynxNativeInfo
import app.lynx.monitor.view.ViewInfo

class ReportAction(
    private val owner: LynxReporter,
    private val info: LynxNativeInfo,
    private val eventInfo: LynxEventInfo,
    private val viewInfo: ViewInfo
) : Function0<Unit> {
    override fun invoke() {
        LynxReporter.validate(owner, info, eventInfo, viewInfo)
    }
}
