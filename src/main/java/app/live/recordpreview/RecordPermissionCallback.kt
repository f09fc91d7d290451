/*
 * Forwards a permission result to LiveRecordPreviewDialog.saveLocalWithCallback, passing the
 * dialog, request code and onGranted callback.
 */
package app.live.recordpreview

import app.permission.callback.PermissionResultListener

class RecordPermissionCallback(private val dialog: LiveRecordPreviewDialog,
                               private val requestCode: Int,
                               private val onGranted: () -> Unit) : PermissionResultListener {
    override fun onGrantedPermissions(vararg permission: String?) {
        LiveRecordPreviewDialog.saveLocalWithCallback(dialog, requestCode, onGranted)
    }

    override fun onDeniedPermissions(vararg permission: String?) {
        // A denial takes the same path as a grant, so saveLocalWithCallback runs whatever the user
        // answered.
        LiveRecordPreviewDialog.saveLocalWithCallback(dialog, requestCode, onGranted)
    }
}
