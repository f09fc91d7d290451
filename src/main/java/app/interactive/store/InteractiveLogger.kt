/*
 * Shared logging helpers for interactive features. The two log methods write under the tag
 * LiveInteractive; one always logs, and the other logs only when a config flag is set. A debug
 * path shows a toast and posts a VsInteractiveEvent when the build is a local test and a plugin
 * property is enabled.
 */
package app.interactive.store

import app.common.util.LocalTestUtils
import app.common.util.ToastUtils
import app.events.EventBus
import app.logging.LogUtils
import app.prefs.VSPluginProperties
import app.torlarex.widget.event.VsInteractiveEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object InteractiveLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun logTraceDetail(info: String) {
        // The hook is called without a receiver and with the static flag set, as in each method
        // here.
        if (PatchProxy.proxy(arrayOf<Any?>(info), null, changeQuickRedirect, true, 69442).isSupported) {
            return
        }
        // Trace detail is logged only when this config setting is true; otherwise the message is
        // discarded.
        val flag = LiveConfigSettingKeys.VS_INTERACTIVE_TRACE_DETAIL_ENABLE.value as Boolean
        if (flag) {
            LogUtils.info("LiveInteractive", info)
        }
    }

    @JvmStatic
    fun logInfo(info: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), null, changeQuickRedirect, true, 69444).isSupported) {
            return
        }
        LogUtils.info("LiveInteractive", info)
    }

    @JvmStatic
    fun showDebugToast(toastMessage: String, token: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(toastMessage, token), null, changeQuickRedirect, true, 69441).isSupported) {
            return
        }
        // Both checks must pass: the build must be a local test and the debug property must be on.
        if (LocalTestUtils.isLocalTest()) {
            val flag = VSPluginProperties.VS_INTERACTIVE_DEBUG_ENABLE.value as Boolean
            if (flag) {
                ToastUtils.showToast(toastMessage)
                // The token is passed unchanged into the event after the toast is shown.
                EventBus.getInstance().post(VsInteractiveEvent(token))
            }
        }
    }
}
