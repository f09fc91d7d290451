package app.appnav.permission

/**
 * Hands the result of a runtime permission request, which the profile fragments receive in
 * onRequestPermissionsResult, to the callback registered for its request code (once).
 */
object PermissionHelper {

    private val callbacks = HashMap<Int, (Array<out String>, IntArray) -> Unit>()

    /** Registers [callback] for the result of the request sent with [requestCode]. */
    @JvmStatic
    @Synchronized
    fun addCallback(requestCode: Int, callback: (Array<out String>, IntArray) -> Unit) {
        callbacks[requestCode] = callback
    }

    /** Delivers a result to the callback of its request code, if one waits for it. */
    @JvmStatic
    fun handleResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = synchronized(this) { callbacks.remove(requestCode) }
        callback?.invoke(permissions, grantResults)
    }
}
