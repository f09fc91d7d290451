/*
 * Base bridge handler that takes ComboReportParams; subclasses supply the work, and this class
 * fixes the method name and the PROTECTED permission.
 */
package com.bytedance.android.live.bridge.methods.interact

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class ComboReportMethod : BaseHybridHandler<ComboReportParams, Any>() {
    @JvmField
    val methodName: String = "closeGiftWebView"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }
}
