/*
 * A monitor whose check reports an empty string and never intercepts.
 */
package app.permission.base

class PermissionStore : BasePermissionMonitor() {

    override fun shouldIntercept(): Boolean {
        report("")
        return false
    }
}
