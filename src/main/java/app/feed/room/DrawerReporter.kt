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
        LiveUtils.putTwoAndGetTracker(params, "enter_from_merge", enterFromMerge,
            "enter_method", enterMethod).sendLog("livesdk_drawer_tab", params)
    }

    /** The time from opening the drawer to its first feed page with covers (the first load). */
    fun reportFirstCoverLoadDuration(drawerPage: String, enterFromMerge: String, enterMethod: String, actionType: String?, duration: Long) {
        reportDuration("livesdk_drawer_first_cover_load_duration", drawerPage, enterFromMerge, enterMethod, actionType, duration)
    }

    /** The time from a tab change ("click" or "draw") to its first loaded page. */
    fun reportClickTabChangeLoadDuration(drawerPage: String, enterFromMerge: String, enterMethod: String, actionType: String, duration: Long) {
        reportDuration("livesdk_drawer_tab_change_load_duration", drawerPage, enterFromMerge, enterMethod, actionType, duration)
    }

    /** The time one tab took to load ("click" for a tab switch, "pull" for a pull-down). */
    fun reportTabLoadDuration(drawerPage: String, enterFromMerge: String, enterMethod: String, actionType: String, duration: Long) {
        reportDuration("livesdk_drawer_tab_load_duration", drawerPage, enterFromMerge, enterMethod, actionType, duration)
    }

    /** The time a pull-down refresh took. */
    fun reportPullDownLoadDuration(drawerPage: String, enterFromMerge: String, enterMethod: String, duration: Long) {
        reportDuration("livesdk_drawer_pull_down_load_duration", drawerPage, enterFromMerge, enterMethod, "pull", duration)
    }

    /** The time the user stayed on a tab ("click" or "draw", as the tab was entered). */
    fun reportTabStayDuration(drawerPage: String, enterFromMerge: String, enterMethod: String, actionType: String, duration: Long) {
        reportDuration("livesdk_drawer_tab_stay_duration", drawerPage, enterFromMerge, enterMethod, actionType, duration)
    }

    /** Sends one duration event with the same params as reportDrawerEvent, plus the duration in ms. */
    private fun reportDuration(event: String, drawerPage: String, enterFromMerge: String, enterMethod: String, actionType: String?, duration: Long) {
        val params = HashMap<String, String>()
        params["action_type"] = actionType ?: ""
        params["drawer_page"] = drawerPage
        params["duration"] = duration.toString()
        LiveUtils.putTwoAndGetTracker(params, "enter_from_merge", enterFromMerge,
            "enter_method", enterMethod).sendLog(event, params)
    }
}
