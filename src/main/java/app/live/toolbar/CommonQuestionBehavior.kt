/*
 * Toolbar behaviour for the live FAQ button. onLoad captures the room id from the DataCenter. A
 * click fills the shared params map with room, anchor and entrance values, logs
 * livesdk_anchor_common_question_click, and opens url as a full-screen web page in the clicked
 * view's context.
 */
package app.live.toolbar

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import app.core.ServiceLocator
import app.live.stats.EventTracker
import app.live.broadcast.toolbar.ToolbarManager3
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 直播常见问题工具栏按钮行为。
 */
class CommonQuestionBehavior(mContext: Context) : ToolbarManager3.ToolbarListener {
    /**
     * Starts at 0, but becomes null when data_room_id is absent; the params then record it as the
     * string "null".
     */
    var roomId: Long? = 0L
    /**
     * The map is reused across clicks, and each click overwrites the same three keys.
     */
    val params: MutableMap<String, String> = HashMap()
    private lateinit var url: String

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 46996).isSupported) return
        roomId = dataCenter.get("data_room_id") as Long?
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 46998).isSupported) return
        // The view supplies the context for the web page, so a null view ends the click before
        // anything is logged.
        if (v == null) return
        params["room_id"] = roomId.toString()
        params["anchor_id"] = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString()
        params["entrance_type"] = "tool_panel"
        EventTracker.getInstance().sendLog("livesdk_anchor_common_question_click", params)
        (ServiceLocator.getService(IBrowserService::class.java)).buildFullScreenWebPage(
            v.context,
            url
        ).openFullScreen()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
