/*
 * Stores per-user toast text for a privilege that the page turns on or off, and for one privilege
 * it also updates the barrage dialog. The stored setting is a map from the current user's id to
 * text. handle reads the map, changes this user's entry and writes the whole map back.
 */
package app.live.jsbridge

import app.core.ServiceManager
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.user.IUserService
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import live.privilege.chat.service.DialogManager

class PrivilegeToastMethod : BaseHybridHandler<PrivilegeToastMethod.Params, Any?>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handle(
        params: Params,
        bridgeContext: BridgeContext
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, bridgeContext), this, changeQuickRedirect, false, 72394).isSupported) {
            return
        }
        val userId =
            ServiceManager.getService(IUserService::class.java).user().currentUser.id.toString()
        val textMap =
            LiveSettingKeys2.LIVE_PRIVILEGE_TOAST_TEXT.get()
        // Only 1 counts as on. 0, which is the default, or any other value stores an empty string
        // for this user.
        if (params.wear_status == 1) { //打开使用
            textMap[userId] = params.toastText
        } else { //不使用
            textMap[userId] = ""
        }
        LiveSettingKeys2.LIVE_PRIVILEGE_TOAST_TEXT.set(textMap)
        // Other privilege names change only the stored text.
        when (params.privilegeName) {
            "webcast_mystic" -> {
                val barrageContractpreview = DialogManager.getPrivilegeBarrage()
                // If the barrage is absent, nothing happens here. wear_status is passed on as the
                // tab index, for example 1 when the privilege is switched on.
                barrageContractpreview?.setAdminTabIndex(params.wear_status)
            }
        }
    }

    override fun release() {
    }

    data class Params(
        @SerializedName("privilege_name") val privilegeName: String = "",
        @SerializedName("toast_text") val toastText: String = "",
        @SerializedName("wear_status") val wear_status: Int = 0
    )
}
