package app.feed.room

import live.util2.LiveUtils
import java.util.HashMap

/** 抽屉埋点上报 */
object DrawerReporter {
    /**
     * Sends one livesdk_drawer_tab event; action_type and drawer_page are put directly, the entry
     * params through LiveUtils.
     */
    fun reportDrawerEvent(drawerPage: String, enterFromMerge: String, enterMethod: String, actionType: String) {
        val params = HashMap<String, String>()
        params["action_type"] = actionType
        params["drawer_page"] = drawerPage
        LiveUtils.putParams(params, "enter_from_merge", enterFromMerge,
            "enter_method", enterMethod).sendEvent("livesdk_drawer_tab", params)
    }
}
