/*
 * Passes module and plugin requests to the ServiceList registered with ServiceLocator, which it
 * looks up once at construction.
 */
package app.lynx.bridge.event

import app.service2.ServiceLocator
import app.view.BaseWebViewClient
import jsbridge.permission.LynxModule2

class DelegatingServiceList : ServiceList {
    private val delegate: ServiceList = ServiceLocator.getService(ServiceList::class.java)

    override fun getModules(): List<LynxModule2> = delegate.getModules()

    override fun getPlugins(): List<BaseWebViewClient> = delegate.getPlugins()
}
