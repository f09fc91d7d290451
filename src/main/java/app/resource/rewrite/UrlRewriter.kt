package app.resource.rewrite

import app.resource.monitor.MonitorSession

/** Turns a url a page asks for into a local one, or null to leave it as it is. */
interface UrlRewriter {
    var monitorSession: MonitorSession

    fun rewrite(rewriteInfo: RewriteInfo, path: String?): String?
}
