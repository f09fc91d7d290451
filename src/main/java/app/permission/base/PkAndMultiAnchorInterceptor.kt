/*
 * Reports an empty string on each check and always answers false.
 */
package app.permission.base

class PkAndMultiAnchorInterceptor : BasePermissionMonitor() {

    override fun shouldIntercept(): Boolean {
        report("")
        return false
    }
}
