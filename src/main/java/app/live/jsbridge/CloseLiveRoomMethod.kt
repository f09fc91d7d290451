/*
 * Lets a page close the live room. When a config switch is on and the bridge context is an
 * Activity, it finishes that Activity and reports success. Otherwise it reports failure with a
 * reason.
 */
package app.live.jsbridge

import android.app.Activity
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.JsonObject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class CloseLiveRoomMethod : BaseHybridHandler<JsonObject, Any>() {

    private val methodName = "closeLiveRoom"

    private fun defaultPermission(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun handle(params: JsonObject, context: BridgeContext) {
        // The switch is read on each call, not cached in a field.
        val isClose: Boolean = LiveConfigSettingKeys.LIVE_ROOM_CLOSE_JSB_ENABLE.value
        if (isClose) {
            val contextActivity = context.context
            if (contextActivity is Activity) {
                contextActivity.finish()
                // Success is reported only after finish() has been requested on the Activity.
                finish()
            } else {
                finishWithFailure(Throwable("context is not activity"))
            }
        } else {
            // Failure when the config switch is off.
            finishWithFailure(Throwable("客户端关闭了此功能"))
        }
    }

    override fun getPermissionGroup(): PermissionGroup {
        return defaultPermission()
    }

    override fun release() {}
}
