/*
 * The homepage variant of the notification panel method builds a notification setting dialog from
 * the user id and push status, shows it, and answers the page with a Success or Failed code.
 */
package app.live.jsbridge

import jsbridge.permission.BridgeContext
import app.live.notification.setting.NotificationSettingDialog
import live.notification.NotificationDialogHelper

class HomepageAddMethod : LiveNotificationPanelMethod() {

    override fun handle(param: UserStatusParams, context: BridgeContext) {
        try {
            val dialog = NotificationSettingDialog.Builder().run {
                // toLong() throws NumberFormatException for a non-numeric userId, and the catch
                // below then answers Failed.
                roomId = param.userId?.toLong()
                entrance = "others_homepage"
                pushStatus = param.status?.toLong()
                build()
            }.also {
                // Push changes made in the dialog go back to the page as a JS event.
                it.listener = LiveNotificationCallback(context)
            }
            NotificationDialogHelper.showNotificationDialog(context.context, dialog)
            val result = HomepageResult().apply {
                code = HomepageResult.ResultCode.Success
            }
            finishWithResult(result)
        } catch (it: Throwable) {
            val result = HomepageResult().apply {
                code = HomepageResult.ResultCode.Failed
            }
            finishWithResult(result)
        }
    }
}
