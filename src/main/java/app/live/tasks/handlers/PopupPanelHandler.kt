/*
 * Handles the popup-panel route by posting an OpenPopupGiftDialogEvent that carries the from value
 * on the EventBus.
 */
package app.live.tasks.handlers

import app.events.EventBus
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import app.live.widget.OpenPopupGiftDialogEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * @brief 打开弹出面板
 */
@SchemaRoute("webcast_inroom_popuppanel")
class PopupPanelHandler : SchemaHandler<JSONObject>() {

    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34169).isSupported) {
            // A missing or non-String from becomes an empty tab. onSuccess is not called after
            // posting.
            val tab = queryParameterMap.get("from") as? String ?: ""
            EventBus.getInstance().post(OpenPopupGiftDialogEvent(tab))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
