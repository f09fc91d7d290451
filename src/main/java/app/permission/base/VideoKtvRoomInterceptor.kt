/*
 * Its shouldIntercept only reports an empty string and returns false.
 */
package app.permission.base

class VideoKtvRoomInterceptor : BasePermissionMonitor() {

    override fun shouldIntercept(): Boolean {
        report("")
        return false
    }
}
