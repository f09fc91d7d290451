package app.module

import jsbridge.permission.BaseHybridHandler

/**
 * A page's permission requester: the host forwards permission results to it, and the bridge
 * method it provides asks for permissions on the page's behalf.
 */
interface CalendarModule {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun getRequester(): BaseHybridHandler.BridgeHandlerFactory
}
