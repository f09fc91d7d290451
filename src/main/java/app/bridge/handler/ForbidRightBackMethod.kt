/*
 * Bridge command that maps the page's forbid_right_back flag onto the target container's
 * fullscreen mode and always returns null.
 */
package app.bridge.handler

import app.container.Container
import app.container.ContainerPanel
import app.container.ModalContainer
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class ForbidRightBackMethod(private val target: Container) : CommandMethod<JSONObject, Any>() {

    override fun invoke(params: JSONObject, context: BridgeContext): Any? {

        if (target is ContainerPanel) {
            // "1" turns fullscreen off and "0" turns it on; a missing or other value changes
            // nothing.
            when (params.optString("forbid_right_back", "")) {
                "1" -> {
                    target.setFullscreen(false)
                }
                "0" -> {
                    target.setFullscreen(true)
                }
                else -> {

                }

            }
        } else if (target is ModalContainer) {
            // Modal containers get the same mapping, and targets of any other type are left alone.
            when (params.optString("forbid_right_back", "")) {
                "1" -> {
                    target.setFullscreen(false)
                }
                "0" -> {
                    target.setFullscreen(true)
                }
                else -> {

                }

            }
        }

        return null
    }
}
