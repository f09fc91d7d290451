package app.hybrid.host.depend

import android.content.Context
import com.bytedance.ies.android.base.runtime.depend.IAppLogDepend
import com.ss.android.common.applog.AppLog
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

/**
 * The hybrid runtime's events go to the app's event log; the common params are the ids the event
 * log holds.
 */
class AppLogDepend : IAppLogDepend {
    override fun onEventV3Json(event: String, params: JSONObject?) {
        AppLogNewUtils.onEventV3(event, params)
    }

    override fun a(params: MutableMap<String, Any>) {
        params["aid"] = AppLog.getAid()
        AppLog.getServerDeviceId().takeIf { it.isNotEmpty() }?.let { params["device_id"] = it }
        AppLog.e0?.takeIf { it.isNotEmpty() }?.let { params["install_id"] = it }
        AppLog.s().takeIf { it.isNotEmpty() }?.let { params["user_id"] = it }
    }

    /** An event of the older form goes out under its tag, with category, label, value and ext_value as params. */
    override fun onEventV1(
        context: Context?,
        category: String?,
        tag: String,
        label: String?,
        value: String?,
        extValue: Long,
        extJson: JSONObject?
    ) {
        val params = JSONObject()
        extJson?.keys()?.forEach { key -> params.put(key, extJson.opt(key)) }
        params.put("category", category)
        params.put("tag", tag)
        params.put("label", label)
        params.put("value", value)
        params.put("ext_value", extValue)
        AppLogNewUtils.onEventV3(tag, params)
    }
}
