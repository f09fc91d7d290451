// Stand-in for the hybrid-container SDK's context wrapper of a package: the objects the package put
// into its context, looked up by type.
package kit.registry

import kit.core.bridge.model.BridgeContext

class ContextWrap(private val context: BridgeContext) {
    fun <T> obtain(type: Class<T>): T? = context[type]
}
