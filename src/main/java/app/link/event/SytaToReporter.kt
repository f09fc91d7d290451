package app.link.event

import com.ss.android.agilelogger.ALog

/**
 * Reports faults of the link-mic (guest connection) code to the live log.
 */
object SytaToReporter {
    private const val TAG = "SytaToReporter"

    /** A state holder was called off the main thread: which call, and from where. */
    @JvmStatic
    fun reportOtherThreadInvocation(method: String, stackTrace: String) {
        ALog.w(TAG, "invoked off the main thread: $method\n$stackTrace")
    }

    /** An admin or guest operation of the talk room was refused for want of [permission]. */
    @JvmStatic
    fun reportFenneVanAdminOperateException(permission: LinkPermission) {
        ALog.w(TAG, "operation not allowed: ${permission.operation}")
    }
}
