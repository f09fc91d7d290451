/*
 * Holds analytics fields for a video visit and turns them into a string map through buildParams.
 * Most fields go into the map only when non-empty, positive or non-null. The auto-play,
 * next-episode-icon, is_vs and live_video_types entries are always present. Each call builds a new
 * map, so changing a field later does not alter maps already returned.
 */
package app.live.analytics

import android.text.TextUtils
import java.util.HashMap

class AnalyticsParams {

    /**
     * 进入来源
     */
    var enterFromMerge: String = ""
        set(value) {
            field = value
        }

    /**
     * 进入方式
     */
    var enterMethod: String = ""
        set(value) {
            field = value
        }

    /**
     * 推荐类型
     */
    var recType: String = ""
        set(value) {
            field = value
        }

    /**
     * 任务 id
     */
    var forceTaskId: String = ""
        set(value) {
            field = value
        }

    /**
     * 视频id
     */
    var videoId: String? = null

    /**
     * 是否看过
     */
    var watchedVideo: Int? = null

    /**
     * pushType消息来源
     */
    var pushType: String = ""
        set(value) {
            field = value
        }

    /**
     * actionType动作类型
     */
    var actionType: String = ""
        set(value) {
            field = value
        }

    /**
     * drawId
     */
    var drawId: String = ""
        set(value) {
            field = value
        }

    /**
     * drawLastEpisodeId上一集Id
     */
    var drawLastEpisodeId: String = ""
        set(value) {
            field = value
        }

    /**
     * Added to the params only when greater than zero.
     */
    var drawCount: Int = 0

    // 1: up, 2: down
    var direction = 0

    /**
     * Any direction other than 1 or 2, including the default 0, gives an empty string, so
     * buildParams leaves out vs_draw_direction.
     */
    fun getDrawDirection(): String {
        return when (direction) {
            1 -> "up"
            2 -> "down"
            else -> ""
        }
    }

    /**
     * 是否开启自动播放
     */
    var autoPlay: Boolean = false

    /**
     * 来源是否为下一集图标
     */
    var nextEpisodeIcon: Boolean = false

    /**
     * 直播视听类型
     */
    var liveVideoTypes: Int = 0

    // 搜索参数
    var searchParams: String = ""
    // 是否携带搜索参数
    var carrySearchParams: String = ""

    // 是否来自 pad
    var fromPad = ""

    /**
     * With every field at its default, the result holds exactly four entries: vs_is_auto_play=0,
     * is_from_next_episode_icon=0, is_vs=1 and live_video_types=0.
     */
    fun buildParams(): Map<String, String> {
        val paramList = HashMap<String, String>()
        if (enterFromMerge.isNotEmpty()) {
            paramList["enter_from_merge"] = enterFromMerge
        }
        if (enterMethod.isNotEmpty()) {
            paramList["enter_method"] = enterMethod
        }

        if (recType.isNotEmpty()) {
            paramList["vs_rec_type"] = recType
        }

        if (forceTaskId.isNotEmpty()) {
            paramList["vs_force_task_id"] = forceTaskId
        }

        if (actionType.isNotEmpty()) {
            paramList["action_type"] = actionType
        }

        // TextUtils.isEmpty is true for both null and "", so this skips a missing video id as well
        // as an empty one.
        if (!TextUtils.isEmpty(videoId)) {
            paramList["video_id"] = videoId!!
        }

        // Any non-null value is added, including 0.
        watchedVideo?.let {
            paramList["vs_is_watched_video"] = it.toString()
        }

        if (drawId.isNotEmpty()) {
            paramList["vs_draw_id"] = drawId
        }

        if (drawLastEpisodeId.isNotEmpty()) {
            paramList["vs_draw_last_episode_id"] = drawLastEpisodeId
        }

        if (drawCount > 0) {
            paramList["vs_draw_cnt"] = drawCount.toString()
        }

        // The label is computed twice; both calls read the same direction field.
        if (getDrawDirection().isNotEmpty()) {
            paramList["vs_draw_direction"] = getDrawDirection()
        }

        // Booleans are written as "1" or "0" and are never omitted.
        paramList["vs_is_auto_play"] = if (autoPlay) "1" else "0"
        paramList["is_from_next_episode_icon"] = if (nextEpisodeIcon) "1" else "0"

        // Constant marker added to every map.
        paramList["is_vs"] = "1"

        if (pushType.isNotEmpty()) {
            paramList["push_type"] = pushType
        }

        if (searchParams.isNotEmpty()) {
            paramList["search_params"] = searchParams

        }

        // Added only when the value is exactly "1"; "0" or any other text is left out.
        if ("1".equals(carrySearchParams)) {
            paramList["carry_search_params"] = carrySearchParams
        }

        if (fromPad.isNotEmpty()) {
            paramList["is_from_pad"] = fromPad
        }

        // 格式化中心位置
        if (formatCenterPosition.isNotEmpty()) {
            // Although it is declared after this method, the property is read at call time like
            // any other field.
            paramList["format_center_position"] = formatCenterPosition
        }

        // Always present, so the default 0 is sent as "0".
        paramList["live_video_types"] = liveVideoTypes.toString()

        return paramList
    }

    // 格式化中心位置
    var formatCenterPosition = ""
}
