/*
 * Turns host pause and resume into visibility calls: onPause passes false to sendVisible and
 * onResume passes true, and sendVisible builds a JSON object holding the flag under "visible",
 * printing any JSONException.
 */
package app.live.shorttouch2

import android.content.Context
import app.logging.LogUtils
import app.feature.icon.presenter.LifecycleAware
import org.json.JSONException
import org.json.JSONObject

class HybridDelegate(private val context: Context, val bizId: Int) : LifecycleAware {
    fun sendVisible(visible: Boolean) {
        try {
            JSONObject().apply {
                put("visible", visible)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        LogUtils.debug("CommonHybridComponent", "on pause")
        sendVisible(false)
    }

    override fun onResume() {
        LogUtils.debug("CommonHybridComponent", "on resume")
        sendVisible(true)
    }
}
