package app.rifle.runtime.permission

/** The answer to a runtime permission request (PermissionManager). */
interface PermissionCallback {
    fun onAllGranted()

    fun onDenied(unGrantedPermissions: Array<String>)
}
