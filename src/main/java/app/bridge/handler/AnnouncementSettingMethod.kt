/*
 * Opens an announcement-setting dialog for the web page, choosing the announcement service's
 * dialog when that service reports itself enabled and the broadcast service's forenotice dialog
 * otherwise. Param carries the dialog kind, entry source and style, decoded from the page's call.
 * Results go back through the companion helpers: one answers the call with sendResult, the other
 * pushes an H5_openTimeSchedule event, and both encode the switch as 1 or 0.
 */
package app.bridge.handler

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.google.gson.annotations.SerializedName
import app.core.ServiceLocator
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class AnnouncementSettingMethod : BaseHybridHandler<AnnouncementSettingMethod.Param, Any>() {
    override fun handle(params: Param, context: BridgeContext) {
        val announcementService = ServiceLocator.getService(IAnnouncementService::class.java)

        // Only "settingView" and "switchView" open a dialog; any other type, including null, does
        // nothing and sends no result.
        when (params.type) {
            "settingView" -> {
                if (announcementService.enable()) {
                    // A style of 1 passes true for the style flag, and any other value, including
                    // the default 0, passes false; a null enterFrom becomes an empty string.
                    announcementService.openAnnouncementSettingDialog(
                        context.context, params.style == 1, false, null, params.enterFrom.orEmpty(),
                        AnnouncementListener(this, context)
                    )
                } else {
                    ServiceLocator.getService(IBroadcastService::class.java).openForenoticeDialog(
                        context.context, false, false, null,
                        NoOpBridgeHandler(this, context), 1, params.enterFrom
                    )
                }
            }
            "switchView" -> {
                if (announcementService.enable()) {
                    // Unlike settingView, enterFrom goes in the fourth argument here and the fifth
                    // is the fixed string "center".
                    announcementService.openAnnouncementSettingDialog(
                        context.context, params.style == 1, false, params.enterFrom, "center",
                        AnnouncementListener(this, context)
                    )
                } else {
                    // This fallback differs from the settingView one only in its third argument,
                    // which is true here.
                    ServiceLocator.getService(IBroadcastService::class.java).openForenoticeDialog(
                        context.context, false, true, null,
                        NoOpBridgeHandler(this, context), 1, params.enterFrom
                    )
                }
            }
        }
    }

    override fun onDestroy() {

    }

    data class Param(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("enter_from")
        var enterFrom: String? = null,
        @SerializedName("style")
        var style: Int = 0
    )

    companion object {
        @JvmStatic
        fun sendTimeSchedule(method: AnnouncementSettingMethod, timeText: String, masterSwitch: Boolean) {
            // Answers the pending call, so true with "9:00" gives
            // {"timeText":"9:00","masterSwitch":1}.
            method.sendResult(JSONObject().apply {
                put("timeText", timeText)
                put("masterSwitch", if (masterSwitch) 1 else 0)
            })
        }

        @JvmStatic
        fun sendAnnouncementSetting(method: AnnouncementSettingMethod, context: BridgeContext, timeText: String, masterSwitch: Boolean) {
            // Sends a named page event through the bridge context instead of answering the call.
            context.sendJsEvent("H5_openTimeSchedule", JSONObject().apply {
                put("timeText", timeText)
                put("masterSwitch", if (masterSwitch) 1 else 0)
            })
        }
    }
}
