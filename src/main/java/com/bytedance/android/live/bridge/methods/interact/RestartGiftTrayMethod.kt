package com.bytedance.android.live.bridge.methods.interact

import com.google.gson.JsonObject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

/**
 * Handler for the "restartGiftTray" bridge call of the interact gift page; subclasses supply the
 * work, this class fixes name and permission (as its sibling restartTimeOutConsume does).
 */
abstract class RestartGiftTrayMethod : BaseHybridHandler<JsonObject, Any>() {
    @JvmField
    val methodName: String = "restartGiftTray"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }
}
