/*
 * Records or clears a room id and scene for each Android Context in a shared weak map. handle
 * fails early if either string is empty; action 0 stores the pair, 1 removes the entry, and any
 * other action leaves the map unchanged before finish.
 */
package app.live.jsbridge

import android.content.Context
import android.util.Pair
import app.logging.LogUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject
import java.util.WeakHashMap

class DetainmentMethod : BaseHybridHandler<JSONObject, Any>() {

    companion object {
        /**
         * Weak keys let an entry drop once its Context is collected, so the map does not keep the
         * Context alive.
         */
        val roomByContext = WeakHashMap<Context, Pair<String?, String?>>()
        fun getRoomMap(): WeakHashMap<Context, Pair<String?, String?>> {
            return roomByContext
        }
    }

    override fun handle(paramsInfo: JSONObject, context: BridgeContext) {
        val id = paramsInfo.optString("room_id")
        if (id.isNullOrEmpty()) {
            finishWithFailure()
            LogUtils.error("DetainmentMethod", "id should`nt be null ")
            return
        }
        // optInt returns 0 when "action" is absent, so a missing action stores the pair.
        val action = paramsInfo.optInt("action")
        val scene = paramsInfo.optString("scene")
        if (scene.isNullOrEmpty()) {
            finishWithFailure()
            LogUtils.error("DetainmentMethod", "scene should`nt be null")
            return
        }
        when (action) {
            0 -> {
                val pair = Pair(id, scene)
                roomByContext[context.context] = pair
            }
            1 -> {
                roomByContext.remove(context.context)
            }
            else -> {
                // 未知参数
            }
        }
        finish()
    }

        override fun release() {
    }
}
