/*
 * Builds analytics events for the group PK feature and sends them through EventTracker, tagged
 * with the Room class. The report methods start a new string map and fill in keys for their event.
 * Some of them add the current fight stage through putStage. All of them merge in the shared
 * fields from LinkLogger.putCommonParams and then call sendLog with a fixed event name. The
 * helpers work out role, team colour and stage strings from link and feature-switch state at the
 * moment of the call, and the object holds no state of its own.
 */
package live.teamfight

import app.interact.model.TeamFightInfo
import app.interact.teamfight.FeatureSwitch
import app.live.player.state2.LinkPlayerState
import app.link.event.LinkLogger
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * GroupPK 数据上报
 */
object TeamFightTracker {
    /**
     * The anchor flag is checked first, so an anchor who is also in a link is still reported as
     * "anchor". Only a non-anchor in a link counts as "guest".
     */
    fun getUserRole(isAnchor: Boolean) = when {
        isAnchor -> "anchor"
        LinkPlayerState.inst().isInLink() -> "guest"
        else -> "user"
    }

    /**
     * Team id 1 maps to "red" and 2 to "blue". Any other id gives an empty string rather than
     * null.
     */
    fun getTeamColor(teamId: Int) = when(teamId) {
        1 -> "red"
        2 -> "blue"
        else -> ""
    }

    fun getStage(): String? {
        // Returns null when no fight is running, and callers then leave the stage key out. During
        // a fight, preparing is checked before punishing, and anything else counts as
        // "processing".
        if (!FeatureSwitch.isFighting()) return null
        return when {
            FeatureSwitch.isPreparing() -> "prepare"
            FeatureSwitch.isPunishing() -> "punish"
            else -> "processing"
        }
    }

    data class WatchInfo(val duration: Long, val stage: String)

    fun putStage(logMap: MutableMap<String, String>) {
        /**
         * The key is written only when getStage returns a value, so events sent outside a fight
         * carry no grouppk_stage field.
         */
        getStage()?.let { logMap["grouppk_stage"] = it }
    }

    fun reportShow(userType: String, teamFightInfo: TeamFightInfo) {
        val logMap = hashMapOf<String, String>()
        // The count drops one entry from the online list. For example, a size of 5 gives 4 guests.
        // If the list is empty, the result is -1, and the total player count from teamFightInfo is
        // used instead.
        val onlineCnt = KtvLinkHelper.getOnlineUserListSize() - 1
        logMap["guest_cnt"] = (if (onlineCnt < 0) {
            teamFightInfo.getAllPlayers().size
        } else {
            onlineCnt
        }).toString()
        logMap["user_type"] = userType
        putStage(logMap)
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_show", logMap, Room::class.java)
    }

    /**
     * 开始匹配点击
     */
    fun reportStartClick() {
        val logMap = hashMapOf<String, String>()
        logMap["setting_time"] = getSelectDuration().toString()
        // This count has no fallback, so an empty online list is sent as "-1".
        logMap["guest_cnt"] = (KtvLinkHelper.getOnlineUserListSize() - 1).toString()
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_start_click", logMap, Room::class.java)
    }

    /**
     * 开始匹配结果
     * @param result 结果
     * @param selectDuration 匹配时间设置
     */
    fun reportStartResult(result: String, selectDuration: Int) {
        val logMap = hashMapOf<String, String>()
        logMap["result"] = result
        logMap["setting_time"] = selectDuration.toString()
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_start_res", logMap, Room::class.java)
    }

    fun reportIconShow(requestPage: String) {
        val logMap = mutableMapOf<String, String>()
        LinkLogger.putCommonParams(logMap)
        // request_page is written after the common params here, so it replaces any same key they
        // may have set.
        logMap["request_page"] = requestPage
        EventTracker.getInstance().sendLog("livesdk_grouppk_icon_show", logMap, Room::class.java)
    }

    /**
     * 图标点击
     */
    fun reportIconClick(requestPage: String) {
        val logMap = mutableMapOf<String, String>()
        LinkLogger.putCommonParams(logMap)
        logMap["request_page"] = requestPage
        EventTracker.getInstance().sendLog("livesdk_grouppk_icon_click", logMap, Room::class.java)
    }

    /**
     * 用户申请弹框
     */
    fun reportUserApplyPanel(actionType: String) {
        val logMap = hashMapOf<String, String>()
        logMap["action_type"] = actionType
        putStage(logMap)
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_user_apply_panel", logMap, Room::class.java)
    }

    fun reportPanel(actionType: String, requestPage: String) {
        val logMap = hashMapOf<String, String>()
        logMap["action_type"] = actionType
        logMap["request_page"] = requestPage
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_panel", logMap, Room::class.java)
    }

    fun reportCreateResult(result: String) {
        val logMap = hashMapOf<String, String>()
        logMap["result"] = result
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_create_res", logMap, Room::class.java)
    }

    fun reportEndResult(result: String, duration: Long) {
        val logMap = hashMapOf<String, String>()
        logMap["result"] = result
        // The duration is divided as a whole number, so 2500 becomes "2". Zero or negative
        // durations are sent as "0".
        logMap["fight_time"] = if (duration > 0) "${duration / 1000}" else "0"
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_end_res", logMap, Room::class.java)
    }

    /**
     * 邀请弹框展示：the anchor/admin's team-choice dialog for inviting userId.
     */
    fun showInviteDialog(userId: Long) {
        reportInvitePanel(userId, "show")
    }

    /**
     * 邀请弹框点击：buttonType is the team picked ("red"/"blue").
     */
    fun clickInviteDialog(userId: Long, buttonType: String) {
        reportInvitePanel(userId, buttonType)
    }

    /**
     * Used by both invite-dialog methods. actionType is "show" when the dialog appears, or the
     * chosen team when a button is clicked.
     */
    private fun reportInvitePanel(userId: Long, actionType: String) {
        val logMap = hashMapOf<String, String>()
        logMap["action_type"] = actionType
        logMap["to_user_id"] = userId.toString()
        putStage(logMap)
        LinkLogger.putCommonParams(logMap)
        EventTracker.getInstance().sendLog("livesdk_grouppk_invite_panel", logMap, Room::class.java)
    }
}
