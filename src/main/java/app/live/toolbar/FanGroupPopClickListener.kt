/*
 * Handles a click on the fan-group pop-up. A non-empty schema is passed to the ILiveActionHandler
 * service with the host's context. The click is then reported with eventParams, and the overlay is
 * dismissed.
 */
package app.live.toolbar

import android.text.TextUtils
import android.view.View
import app.core.ServiceLocator
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 粉丝团弹窗点击处理。
 */
class FanGroupPopClickListener(
    val host: TransformWidgetTip,
    val schema: String?,
    val eventParams: Map<String, String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 46792).isSupported) return
        // isEmpty treats both null and "" as empty, so handle never receives a null schema.
        // Reporting and dismissal run either way.
        if (!TextUtils.isEmpty(schema)) {
            ServiceLocator.getService(ILiveActionHandler::class.java)
                .handle(host.context, schema)
        }
        TransformWidgetTip.reportEvent(host, "livesdk_fan_group_pop_click", eventParams)
        TransformWidgetTip.dismissOverlay(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
