/*
 * Implements ServiceList by returning empty module and plugin lists, so callers receive nothing to
 * register.
 */
package app.lynx.bridge.event

import app.view.BaseWebViewClient
import jsbridge.permission.LynxModule2

class EmptyServiceList : ServiceList {
    override fun getModules(): List<LynxModule2> = emptyList()
    override fun getPlugins(): List<BaseWebViewClient> = emptyList()
}
