/*
 * Defines a service supplying LynxModule2 modules and BaseWebViewClient plugins as two separate
 * lists.
 */
package app.lynx.bridge.event

import app.service2.Service2
import app.view.BaseWebViewClient
import jsbridge.permission.LynxModule2

interface ServiceList : Service2 {
    fun getModules(): List<LynxModule2>
    fun getPlugins(): List<BaseWebViewClient>
}
