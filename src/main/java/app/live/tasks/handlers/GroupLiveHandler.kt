/*
 * Task handler for webcast_inroom_grouplive that opens the group live dialog through IGiftService,
 * passing along where the request came from.
 */
package app.live.tasks.handlers

import app.core.ServiceLocator
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import com.bytedance.android.live.gift.IGiftService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * 打开多人联麦面板
 * 具体的逻辑交给多人联麦组件来处理
 */
@TaskHandlerKey("webcast_inroom_grouplive")
class GroupLiveHandler : TaskHandler<JSONObject>() {

    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34156
            ).isSupported
        ) {
            return
        }
        // The value falls back to "banner" when source is absent or is not a String. For example,
        // a numeric 5 also becomes "banner".
        val source = schema?.get("source") as? String ?: "banner"
        val IGiftService = IGiftService::class.java
        // No complete call follows, so finishing the task is left to whatever the dialog does.
        ServiceLocator.getService(IGiftService).openGroupLiveDialog(source)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
