/*
 * Lets callers register a named bridge command handler with a container.
 */
package app.live.endpage.hybrid

import jsbridge.permission.CommandMethod

interface JsBridgeRegistry {
    fun registerHandler(name: String, handler: CommandMethod<out Any, Any>)
}
