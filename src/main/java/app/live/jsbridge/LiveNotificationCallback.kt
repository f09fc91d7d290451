/*
 * Dialog listener that sends a changed push status to the page as the H5_setLiveNotificationStatus
 * event with a status field. Cancel does nothing.
 */
package app.live.jsbridge

import com.bytedance.common.utility.Logger
import jsbridge.permission.BridgeContext
import app.live.notification.setting.NotificationSettingDialog
import org.json.JSONObject

class LiveNotificationCallback(private val jsbContext: BridgeContext) : NotificationSettingDialog.Listener {

    override fun onCancel() {
    }

    override fun onPushChanged(roomId: Long, pushStatus: Long) {
        try {
            val paramsInfo = JSONObject().apply {
                put("status", pushStatus)
            }
            jsbContext.sendJsEvent("H5_setLiveNotificationStatus", paramsInfo)
        } catch (t: Throwable) {
            Logger.e(t.message)
        }
    }
}
