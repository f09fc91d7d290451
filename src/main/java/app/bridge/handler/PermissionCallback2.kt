/*
 * Handles the permission outcome for ClipScreenMethod. A grant goes straight to clipAndSave with
 * the stored context and RectParams; a denial finishes with a failed result whose data status is
 * set to 2.
 */
package app.bridge.handler

import android.content.Context
import app.permission.callback.PermissionResultListener

internal class PermissionCallback2(private val target: ClipScreenMethod,
                                   private val context: Context,
                                   private val listener: RectParams) : PermissionResultListener {
    override fun onDeniedPermissions(vararg permissions: String) {
        target.buildResult(false).also {
            it.data?.status = 2
        }.let(target::finishWithResult)
    }

    override fun onGrantedPermissions(vararg permissions: String) {
        target.clipAndSave(context, listener)
    }
}
