// Stand-in for the web container SDK's bridge info (webcore.bridge.provider.BridgeInfo): the JS
// bridge's name, its public and protected method names, and the permission hosts (null: the
// container's defaults).
package webcore.bridge.provider

import webcore.bridge.spec.BridgeSpec

abstract class BridgeInfo : BridgeSpec {
    abstract fun getName(): String

    abstract fun getPublicMethodNames(): List<String>

    abstract fun getProtectedMethodNames(): List<String>

    open fun disableAllPermissionCheck(): Boolean? = null

    open val trustedHosts: List<String>? get() = null

    open val isDebuggable: Boolean? get() = null

    open val safeHostList: List<String>? get() = null
}
