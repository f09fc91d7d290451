@file:JvmName("VsLogKt")

package vs.cache

import app.common.util.LocalTestUtils
import app.common.util.ToastUtils
import app.events.EventBus
import app.logging.LogUtils
import app.prefs.VSPluginProperties
import app.torlarex.widget.event.VsInteractiveEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/*
 * Debug only
 *  - the condition is
 *      - is local test env
 *      - is config enable
 *  - use system toast [ToastUtils.showToast] for the message and post the payload as an event
 */
fun showDebugToast(
    toastMessage: String,
    payload: Any?
) {
    // Both checks must pass; the toast and the event are posted together or not at all.
    if (LocalTestUtils.isLocalTest2() && VSPluginProperties.VS_INTERACTIVE_DEBUG_ENABLE.value) {
        ToastUtils.showToast(toastMessage)
        EventBus.getInstance().post(VsInteractiveEvent(payload))
    }
}

/**
 * Always logs under the "VSInteractive" tag, unlike logTrace.
 */
fun logInfo(info: String) {
    LogUtils.info("VSInteractive", info)
}

/*
 * Logs only when the trace detail setting is enabled
 */
fun logTrace(info: String) {
    // Same tag as logInfo, but gated by the trace detail setting.
    if (LiveConfigSettingKeys.VS_INTERACTIVE_TRACE_DETAIL_ENABLE.value) {
        LogUtils.info("VSInteractive", info)
    }
}
