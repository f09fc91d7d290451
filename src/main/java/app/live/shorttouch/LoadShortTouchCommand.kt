/*
 * Bridge handler for the public loadShortTouch action. It ignores its JSON params, asks the page
 * to show itself and reports success.
 */
package app.live.shorttouch

import app.live.shorttouch2.LynxActivityPage
import com.google.gson.JsonObject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

internal class LoadShortTouchCommand(
    private val commonIconModel: LynxActivityPage,
) : BaseHybridHandler<JsonObject, Any>() {

    val actionName: String = "loadShortTouch"

    private fun publicGroup() = PermissionGroup.PUBLIC

    override fun getPermissionGroup() = publicGroup()
    override fun release() {}
    /**
     * Success is reported as soon as showToUser returns, without waiting for any result from the
     * page.
     */
    override fun handle(params: JsonObject, context: BridgeContext) {
        commonIconModel.showToUser()

        finishWithSuccess()
    }

}
