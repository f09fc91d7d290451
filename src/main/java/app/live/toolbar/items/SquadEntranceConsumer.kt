/*
 * Success handler for the temp-area load. It clears the presenter's requesting flag and logs a
 * squad-entrance event as JSON. It then replaces the presenter's tempItems with the received list
 * and calls onUpdate. The log step runs only when neither of two TempAreaLoader redirects reports
 * isSupported. The list replacement and update always run once the first redirect in accept
 * declines.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.ToolbarItem2.NetworkIconItem
import app.live.listeners.HostService
import app.live.message.TempStateAreaMessage.InteractionType
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.logging.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 临时区域数据获取成功：上报 squad 入口埋点，并刷新临时区域列表
 */
class SquadEntranceConsumer<T>(@JvmField val presenter: TempAreaLoader) :
    Consumer<T?> {
    @Throws(JSONException::class)
    override fun accept(result: T?) {
        val list: List<NetworkIconItem>? =
            result as List<NetworkIconItem>?
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 46629).isSupported) {
            return
        }
        presenter.requesting = false
        if (!PatchProxy.proxy(arrayOf<Any?>(presenter, list), null,
                TempAreaLoader.changeQuickRedirect,
                true,
                46647
            ).isSupported
            && !PatchProxy.proxy(arrayOf<Any?>(list), presenter,
                TempAreaLoader.changeQuickRedirect,
                false,
                46633
            ).isSupported
        ) {
            val params = JSONObject()
            // A missing room gives the text null for both ids, since the nullable value is turned
            // into a string.
            params.put("anchor_id", (presenter.room?.ownerUserId).toString())
            params.put("room_id", (presenter.room?.idStr).toString())
            val hostService = GarviNiaSDKContext.getHostService()
            val userService = (hostService as HostService?)?.user()
            // When no host or user service is available, the user id is logged as 0.
            val currentUserId: Long =
                userService?.getCurrentUserId() ?: 0L
            params.put("user_id", currentUserId.toString())
            params.put("source_type", "interaction_pannel")
            // squad_enter defaults to false and becomes true only if some item's endTime equals
            // the PLAY_TOGETHER type value.
            params.put("squad_enter", "false")
            if (list != null) {
                val result: NetworkIconItem? = list.firstOrNull {
                    it.endTime == InteractionType.PLAY_TOGETHER.type
                }
                if (result != null) {
                    params.put("squad_enter", "true")
                }
            }
            LogUtils.info("garvinia_audience_squad_entrance_response", params.toString())
        }
        // The list is cleared first, so a null or empty result leaves tempItems empty while
        // onUpdate still fires.
        presenter.tempItems.clear()
        if (list != null && !list.isEmpty()) {
            presenter.tempItems.addAll(list)
        }
        presenter.onUpdate("temp area fetch success")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
