/*
 * Reads or sets a stored open/close state for the preview location switch and reports it along
 * with whether fine-location permission is granted. handle branches on Params.type. "get" finishes
 * with the current state and then adds one to an exposure counter. "set" stores 1 for "open" or 0
 * for "close", resets that counter to 0 and finishes with the new state. Both replies come from
 * buildLocationState, which reads the stored state back from LivePluginProperties.
 */
package app.live.jsbridge

import android.Manifest
import android.content.Context
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.google.gson.annotations.SerializedName
import app.core.ServiceLocator
import app.prefs.LivePluginProperties
import app.permission.util.PermissionUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class LocationStateMethod : jsbridge.permission.BaseHybridHandler<Any, Any?>() {
    class Params {
        /**
         * get or set
         */
        @SerializedName("type")
        var type: String? = null

        /**
         *  open or close
         */
        @SerializedName("value")
        var value: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Params) {
                return type == other.type && value == other.value
            }
            return false
        }

        override fun hashCode(): Int {
            var result = type?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Params(type=$type, value=$value)"
        }
    }


    override fun handle(`object`: Any, ctx: jsbridge.permission.BridgeContext) {
        val params = `object` as Params

        // A null type throws NullPointerException from !!, and an unknown type throws
        // IllegalArgumentException; neither path finishes the call here.
        when (params.type!!) {
            "get" -> {
                // show comes from isLive, so a "get" reply carries show 0. The counter is raised
                // after the reply, and getValue()!! needs a stored non-null count.
                finishWithResult(buildLocationState(ctx.context, 1, isLive()))
                // 预览定位开关浮层曝光次数加 1
                LivePluginProperties.LIVE_END_LIVE_LOCATION_EXPOSURE_COUNT.setValue(LivePluginProperties.LIVE_END_LIVE_LOCATION_EXPOSURE_COUNT.getValue()!! + 1)
            }
            "set" -> {
                // A missing value throws NullPointerException from !!.
                setReq(ctx.context, params.value!!)
            }
            else -> throw IllegalArgumentException("Invalid parameter - type")
        }
    }

    /**
     * 根据value参数记录预览定位开关状态并返回
     */
    private fun setReq(context: Context, value: String) {
        // Both branches reset the exposure count to 0, so the count covers only the "get" calls
        // made since the last "set".
        when (value) {
            "open" -> {
                // 记录开关状态
                LivePluginProperties.LIVE_PREVIEW_LOCATION_SHOW_STATE.setValue(1)
                LivePluginProperties.LIVE_END_LIVE_LOCATION_EXPOSURE_COUNT.setValue(0)
            }
            "close" -> {
                // 记录开关状态
                LivePluginProperties.LIVE_PREVIEW_LOCATION_SHOW_STATE.setValue(0)
                LivePluginProperties.LIVE_END_LIVE_LOCATION_EXPOSURE_COUNT.setValue(0)

            }
            else -> {
                throw IllegalArgumentException("Invalid parameter - value")
            }
        }
        // The state is written before this call, so the reply reads back the value just set; show
        // is 1 only for "open".
        finishWithResult(buildLocationState(context, 1, "open" == value))
    }

    /**
     * 返回预览定位开关状态。
     */
    fun buildLocationState(context: Context, code: Int, show: Boolean): JSONObject {
        // Any stored value other than 1, null included, reports "close". For example, after "set"
        // with "open" the reply is {"code":1,"show":1,"isAuthorization":0 or 1,"status":"open"}.
        val state = LivePluginProperties.LIVE_PREVIEW_LOCATION_SHOW_STATE.getValue()
        val currentState = if (state == 1) "open" else "close"
        val data = mapOf(
                "code" to code,
                "show" to if (show) 1 else 0,
                "isAuthorization" to if (PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) 1 else 0,
                "status" to currentState
        )
        return JSONObject(data)
    }

    private fun isLive(): Boolean {
        val currentUser = ServiceLocator.getService(IUserService::class.java)?.user()?.getCurrentUser()
        // the current user is only type-checked; the result is always false
        return currentUser is User && false
    }

    override fun release() {}
}
