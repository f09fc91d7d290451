package live.base.network.quality

import app.core.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp
import org.json.JSONObject

/**
 * The network quality estimate (NQE) of the host app, which the player's setting provider answers
 * for the "MelveRen_NQE_INFO" key.
 */
object NetworkQualityHelper {
    /** The host's NQE parameters as one JSON object; empty when the host has none. */
    @JvmStatic
    fun getNqeInfo(): JSONObject {
        val params = ServiceManager.getService(IHostApp::class.java)?.getNQEParams()
        val info = JSONObject()
        params?.forEach { (key, value) -> info.put(key, value) }
        return info
    }
}
