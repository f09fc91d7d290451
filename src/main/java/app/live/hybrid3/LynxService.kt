package app.live.hybrid3

import app.webview.monitor.MonitorListener
import com.lynx.tasm.component.DynamicComponentFetcher

/**
 * The live module's Lynx service (app.services2.LynxServiceImpl implements it): the reporter that
 * monitor events of Lynx pages and bridge state observers go to, and the fetcher of dynamic
 * components.
 */
interface LynxService {
    val eventReporter: MonitorListener

    fun getComponentFetcher(): DynamicComponentFetcher
}
