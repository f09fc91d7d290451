/*
 * Registers a command method under a name; both its type arguments are non-null.
 */
package app.live.hybrid2

import jsbridge.permission.CommandMethod

interface MethodRegistrar {
    fun registerMethod(name: String, func: CommandMethod<out Any, Any>)
}
