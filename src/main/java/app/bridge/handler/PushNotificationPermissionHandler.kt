/*
 * Succeeds only when notifications are already enabled for the activity behind the bridge context,
 * and fails when there is no activity.
 */
package app.bridge.handler

import app.common.util.ActivityUtils
import app.settings.dialog.SettingsLauncher
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class PushNotificationPermissionHandler : BaseHybridHandler<Any, Any>() {

    override fun handle(params: Any, bridge: BridgeContext) {
        val activity = ActivityUtils.getActivity(bridge.context)
        if (activity == null) {
            finishWithFailure()
            return
        }
        val isEnabled = SettingsLauncher.isNotificationsEnabled(activity)
        if (isEnabled) {
            finishWithSuccess()
            return
        }
        // Failure is reported right after the settings dialog is shown, so what the user does in
        // that dialog does not change this call's result.
        SettingsLauncher.showPushSettingsDialog(activity)
        finishWithFailure()
    }

    override fun release() {}
}
