/*
 * Toolbar listener for the gift consume-limit button. On load it keeps the DataCenter, records
 * whether the button's red dot is visible and logs a show event. On click it passes the configured
 * schema to the room service's action handler and logs a click event. Both events take their
 * parameters from the "log_enter_params" JSON in the DataCenter plus the red-dot flag, and
 * onUnload clears both.
 */
package app.live.toolbar

import android.view.View
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.stats.EventTracker
import app.room.menu.MenuItems
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.RedDotView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import org.json.JSONObject

class ConsumeLimitBehavior : ToolbarManager3.ToolbarListener {

    private var dataCenter: DataCenter? = null
    private var redDotShown = false

    override fun getDotInfo() = MenuItems.giftConsumeRemind

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        val redDot = view.findViewById<View>(R.id.red_dot)
        // A RedDotView reports its own state through isShowing. Any other view counts as shown
        // only when it is VISIBLE, and a missing view gives false.
        redDotShown = when (redDot) {
            is RedDotView -> redDot.isShowing()
            else -> redDot?.visibility == View.VISIBLE
        }
        EventTracker.getInstance().sendLog(
            "livesdk_consume_limit_button_show",
            buildEnterParams(dataCenter)
        )
    }

    override fun onClick(view: View?) {
        ServiceLocator.getService(IRoomService::class.java)
            .actionHandler()
            .handle(view?.context, LiveSettingKeys.LIVE_GIFT_CONSUME_REMIND_CONFIG.value.lynxSchema)
        EventTracker.getInstance().sendLog(
            "livesdk_consume_limit_button_click",
            buildEnterParams(dataCenter)
        )
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        // After unload, a click builds params from a null DataCenter, so its event carries no room
        // fields.
        this.dataCenter = null
        redDotShown = false
    }

    override fun shouldShow() = true

    /**
     * Copies only the six listed keys, and only those with non-empty values. If the DataCenter is
     * null or holds an empty or non-JSON value, the JSONObject constructor throws and the method
     * returns an empty map, without even whether_mark.
     */
    private fun buildEnterParams(dataCenter: DataCenter?): Map<String, String> {
        val params = mutableMapOf<String, String>()
        try {
            val enterParams = JSONObject(dataCenter?.get("log_enter_params", "") ?: "")
            enterParams.optString("enter_from_merge", "").takeIf { it.isNotEmpty() }
                ?.let { params["enter_from_merge"] = it }
            enterParams.optString("enter_method", "").takeIf { it.isNotEmpty() }
                ?.let { params["enter_method"] = it }
            enterParams.optString("action_type", "").takeIf { it.isNotEmpty() }
                ?.let { params["action_type"] = it }
            enterParams.optString("request_id", "").takeIf { it.isNotEmpty() }
                ?.let { params["request_id"] = it }
            enterParams.optString("room_id", "").takeIf { it.isNotEmpty() }
                ?.let { params["room_id"] = it }
            enterParams.optString("anchor_id", "").takeIf { it.isNotEmpty() }
                ?.let { params["anchor_id"] = it }
            // Uses the red-dot state captured in onLoad, written as a yes or no value in Chinese.
            params["whether_mark"] = if (redDotShown) "是" else "否"
        } catch (_: Exception) {
        }
        return params
    }
}
