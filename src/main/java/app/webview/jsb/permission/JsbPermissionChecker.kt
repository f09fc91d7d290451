/*
 * Decides whether JSB permission checks are skipped. The answer is true only when
 * LocalTestUtils.isLocalTest2() holds and the JSB_ENABLE_PERMISSION_CHECK setting is false, and
 * false otherwise. A supported PatchProxy result replaces the answer.
 */
package app.webview.jsb.permission

import app.common.util.LocalTestUtils
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class JsbPermissionChecker {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: JsbPermissionChecker = JsbPermissionChecker()
    }

    fun isPermissionCheckDisabled(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5428)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Outside that local test mode the setting is never read, so checks stay on.
        if (LocalTestUtils.isLocalTest2()) {
            val setting: SettingKey<Boolean> = LiveConfigSettingKeys.JSB_ENABLE_PERMISSION_CHECK
            if (!setting.value) {
                return true
            }
        }
        return false
    }
}
