/*
 * Sends analytics events for a live room's comment controls, each tagged with the screen
 * orientation from buildCommonParams. Most methods track at once through the EventTracker bound to
 * the given DataCenter. Three show methods instead look up the room's VsPlayerContext and hand the
 * event to its loggerHelper through observe and reportOnce, so they send nothing when no context
 * or helper is found. Every reporting method returns without effect on a null DataCenter.
 * buildCommentParams only turns click log data into a string map and sends nothing itself.
 */
package app.live.danmaku.report

import app.live.stats.EventTracker
import app.common.util.isPortrait
import app.live.room.VsPlayerContext
import com.bytedance.ies.sdk.widgets.DataCenter

object CommentReporter {

    /**
     * Builds a new mutable map on each call, so callers can add their own keys with apply without
     * touching other events. A portrait room gives vs_screen_type=portrait, and any other state
     * gives landscape.
     */
    private fun buildCommonParams(dataCenter: DataCenter): HashMap<String, String> {
        return hashMapOf(
            "vs_screen_type" to if (isPortrait(dataCenter)) "portrait" else "landscape"
        )
    }

    @JvmStatic
    fun reportInputThumbnailBarShow(dataCenter: DataCenter?) {
        // A null DataCenter, or a room with no VsPlayerContext or loggerHelper, drops the event
        // silently. The params are built inside the observe callback, so orientation is read when
        // that callback runs.
        dataCenter?.let {
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.also { helper ->
                helper.observe { it.reportOnce("input_thumnail_bar_show", buildCommonParams(dataCenter)) }
            }
        }
    }

    @JvmStatic
    fun reportInputThumbnailBarClick(dataCenter: DataCenter?) {
        // Click events go straight to EventTracker and do not depend on a VsPlayerContext being
        // found.
        if (dataCenter == null) return
        EventTracker.of(dataCenter).track("input_thumnail_bar_click", buildCommonParams(dataCenter))
    }

    @JvmStatic
    fun reportShieldCommentsIconShow(dataCenter: DataCenter?) {
        dataCenter?.let {
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.also { helper ->
                helper.observe { it.reportOnce("shield_comments_icon_show", buildCommonParams(dataCenter)) }
            }
        }
    }


    @JvmStatic
    fun reportShieldCommentsSetIconClick(dataCenter: DataCenter?) {
        if (dataCenter == null) return
        EventTracker.of(dataCenter).track("shield_comments_set_icon_click", buildCommonParams(dataCenter))
    }


    @JvmStatic
    fun reportShieldCommentsSetPanelDuration(
        dataCenter: DataCenter?,
        durationMillis: Long
    ) {
        if (dataCenter == null) return
        // The duration is sent as the decimal string of the caller's millisecond value, so 1500
        // becomes "1500".
        val params = buildCommonParams(dataCenter).apply {
            put("duration", durationMillis.toString())
        }
        EventTracker.of(dataCenter).track("shield_comments_set_panel_duration", params)
    }


    @JvmStatic
    fun reportShieldCommentsSetIconShow(
        dataCenter: DataCenter?,
        iconIsGrey: Int
    ) {
        dataCenter?.let {
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.also { helper ->
                helper.observe {
                    val params = buildCommonParams(dataCenter).apply {
                        // iconIsGrey is sent as its decimal string, so 1 becomes "1"; no range is
                        // enforced here.
                        put("vs_icon_is_grey", "$iconIsGrey")
                    }
                    it.reportOnce("shield_comments_set_icon_show", params)
                }
            }
        }
    }

    /**
     * 虚拟直播页，弹幕设置面板打开时上报
     */
    @JvmStatic
    fun reportShieldCommentsSetPanelShow(dataCenter: DataCenter?) {
        if (dataCenter == null) return
        EventTracker.of(dataCenter).track("shield_comments_set_panel_show", buildCommonParams(dataCenter))
    }

    /**
     * 虚拟直播页，弹幕屏蔽面板中的取消屏蔽弹幕的按钮被点击时上报
     */
    @JvmStatic
    fun reportCancelShieldCommentsIconClick(dataCenter: DataCenter?) {
        if (dataCenter == null) return
        EventTracker.of(dataCenter).track("cancel_shield_comments_icon_click", buildCommonParams(dataCenter))
    }


    /** Reported when the comment input panel opens (CommentInputDialog.openLink). */
    @JvmStatic
    fun reportInputCommentPanelShow(dataCenter: DataCenter?) {
        if (dataCenter == null) return
        EventTracker.of(dataCenter).track("input_comment_panel_show", buildCommonParams(dataCenter))
    }

    /**
     * 虚拟直播页，输入框打开表情输入面板时上报
     */
    @JvmStatic
    fun reportInputCommentEmojiPanelShow(dataCenter: DataCenter?) {
        if (dataCenter == null) return
        EventTracker.of(dataCenter).track("input_comment_emoji_panel_show", buildCommonParams(dataCenter))
    }

    /**
     * 虚拟直播页，输入框的表情按钮被点击时上报
     * @param isOpen 是否尝试打开
     */
    @JvmStatic
    fun reportCommentEmojiIconClick(
        dataCenter: DataCenter?,
        isOpen: Boolean
    ) {
        if (dataCenter == null) return
        val params = buildCommonParams(dataCenter).apply {
            // The flag becomes "open" for true and "close" for false, added to the shared
            // orientation key.
            put("vs_emoji_pannel_type", if (isOpen) "open" else "close")
        }
        EventTracker.of(dataCenter).track("comment_emoji_icon_click", params)
    }

    /**
     * 虚拟直播页，输入框打开弹幕颜色面板时上报
     */
    @JvmStatic
    fun reportCommentColorPanelShow(dataCenter: DataCenter?) {
        if (dataCenter == null) return
        EventTracker.of(dataCenter).track("comment_color_panel_show", buildCommonParams(dataCenter))
    }

    /**
     * 虚拟直播页，输入框的弹幕颜色按钮被点击时上报
     * @param isOpen 是否尝试打开
     */
    @JvmStatic
    fun reportCommentColorPanelClick(dataCenter: DataCenter?, isOpen: Boolean) {
        if (dataCenter == null) return
        val params = buildCommonParams(dataCenter).apply {
            // The same open/close mapping as the emoji click, under this event's own key.
            put("vs_color_pannel_type", if (isOpen) "open" else "close")
        }
        EventTracker.of(dataCenter).track("comment_color_panel_click", params)
    }

    @JvmStatic
    fun reportShieldCommentsIconClick(dataCenter: DataCenter?) {
        // This uses let rather than an early return, but a null DataCenter likewise sends nothing.
        dataCenter?.let {
            EventTracker.of(dataCenter).track("shield_comments_icon_click", buildCommonParams(dataCenter))
        }
    }

    /**
     * Keeps the log data of the last comment sent in the room's data center.
     */
    @JvmStatic
    fun saveCommentSendLog(logData: CommentSendLogData, dataCenter: DataCenter?) {
        // The key is fixed, so each call replaces the log data stored by the previous one.
        dataCenter?.put("data_vs_comment_send_log", logData)
    }

    /**
     * 拼装上报事件参数
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun buildCommentParams(logData: CommentClickLogData): Map<String, String> {
        val map = mapOf(
            "comment_id" to logData.commentID.toString(),
            "is_vs_comment_plus1" to (if (logData.isCommentPlusOne) "1" else "0"),
            "vs_is_emoji" to (if (logData.hasEmoji) "1" else "0"),
            "vs_comment_colour" to logData.commentColor,
            "vs_comment_type" to logData.commentType,
            "vs_start_watch_record" to logData.startWatchRecord.toString(),
        )
        // Entries with null values are removed before copying into a HashMap, and the unchecked
        // cast lets the result be typed as non-null strings. The toString and 1/0 entries always
        // have values, so only the colour or type can drop out; a null commentColor, for example,
        // yields a map without vs_comment_colour.
        return HashMap(map.filter { it.value != null }) as Map<String, String>
    }
}
