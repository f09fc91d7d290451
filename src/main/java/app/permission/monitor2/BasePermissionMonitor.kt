/*
 * Monitors register themselves during construction and report their state through permissionOnUse.
 */
package app.permission.monitor2

import android.content.Context
import app.core.AppHolder

abstract class BasePermissionMonitor {
    val tag = "BasePermissionMonitor"
    var permissionOnUse = false

    /**
     * When no application is held, register never runs.
     */
    init {
        AppHolder.application?.let { context ->
            register(context)
        }
    }

    abstract fun register(context: Context)
}
