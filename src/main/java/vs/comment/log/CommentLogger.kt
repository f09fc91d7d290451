/*
 * Reports analytics events for the video comment input dialog and its barrage settings switches. A
 * caller must run init first to store the source and DataCenter; until then, sendEvent silently
 * drops every dialog event. Each dialog event builds a string map, adds the shared colour and
 * fans-role state through logDialogBaseParam, and passes the map to EventTracker for the stored
 * DataCenter. The settings-switch events skip that shared state and track against a DataCenter
 * given on each call.
 */
package vs.comment.log

import app.live.stats.EventTracker
import app.episode.model.CommentRole
import com.bytedance.ies.sdk.widgets.DataCenter

object CommentLogger {
    /**
     * Stays 0 until init, so events are then reported with source "0".
     */
    private var source: Int = 0
    var colorAuthority: Int = 0
    var commentColor: String = ""
    var fansAuthority: Int = 0
    /**
     * When null, both role fields in logDialogBaseParam become empty strings.
     */
    var commentRole: CommentRole? = null
    private var dataCenter: DataCenter? = null

    /**
     * Per-dialog input state; the input dialog resets these to their defaults when it is destroyed.
     */
    var sendCount: Int = 0
    var inputCount: Int = 0
    var inputText: String = ""
    var styleIndex: Int = 0
    var sourceData: Any? = null
    var extraData: Any? = null

    /**
     * The object is a single process-wide instance, so each call replaces the values stored by the
     * previous one.
     */
    fun init(source: Int, dataCenter: DataCenter) {
        CommentLogger.source = source
        CommentLogger.dataCenter = dataCenter
    }

    /**
     * 点击事件
     */
    fun logClick(clickType: String) {
        // Inside apply the map is the receiver, so the logDialogBaseParam extension fills this
        // same map before it is sent.
        HashMap<String, String>().apply {
            put("vs_click_type", clickType)
            logDialogBaseParam()
            sendEvent("vs_video_comment_fans_role_option_click", this)
        }
    }

    fun logVSVideoFollowGuidePopupShow() {
        HashMap<String, String>().apply {
            logDialogBaseParam()
            sendEvent("vs_video_follow_guide_popup_show", this)
        }
    }

    /**
     * The colour (rights) icon in the input bar was clicked.
     */
    fun reportComColorIconClick() {
        HashMap<String, String>().apply {
            logDialogBaseParam()
            sendEvent("vs_video_comment_color_icon_click", this)
        }
    }

    /**
     * The colour (rights) icon in the input bar was shown.
     */
    fun reportComColorCardShow() {
        HashMap<String, String>().apply {
            logDialogBaseParam()
            sendEvent("vs_video_comment_color_card_show", this)
        }
    }

    fun vsVideoInputCommentWordPanelShow() {
        HashMap<String, String>().apply {
            logDialogBaseParam()
            sendEvent("vs_video_input_comment_word_panel_show", this)
        }
    }

    fun HashMap<String, String>.logDialogBaseParam() {
        val self: HashMap<String, String> = this
        // Concatenating with "" turns the Int into its decimal text, e.g. colorAuthority 1 is sent
        // as "1".
        self.put("source", "" + source)
        self.put("has_color_comment_authority", "" + colorAuthority)
        self.put("vs_comment_color", commentColor)
        self.put("has_fans_comment_authority", "" + fansAuthority)
        self.put("vs_comment_fans_role_name", "" + commentRole?.mRoleName.orEmpty())
        // A role id of 42 is sent as "42"; a null role or a null id is sent as "".
        self.put("vs_comment_fans_role_id", "" + commentRole?.mRoleId?.toString().orEmpty())
    }

    fun sendEvent(eventName: String, param: HashMap<String, String>) {
        // Copying the mutable property into a local val lets Kotlin smart-cast it after the null
        // check.
        val center = dataCenter
        if (center != null) {
            EventTracker.of(center).track(eventName, param)
        }
    }

    /**
     * Uses only the DataCenter argument, never the one stored by init; a null argument drops the
     * event.
     */
    fun sendEventTo(eventName: String, param: HashMap<String, String>, dataCenter: DataCenter?) {
        if (dataCenter != null) {
            EventTracker.of(dataCenter).track(eventName, param)
        }
    }

    /**
     * The barrage settings panel's role and colour switches: a click reports the state before the
     * click, a show reports the current state ("on" or "off").
     */
    fun sendCommentSetRoleClick(status: String, dataCenter: DataCenter?) {
        sendEventTo("comments_set_role_click", hashMapOf("vs_switch_status" to status), dataCenter)
    }

    fun sendCommentSetRoleShow(status: String, dataCenter: DataCenter?) {
        sendEventTo("comments_set_role_show", hashMapOf("vs_switch_status" to status), dataCenter)
    }

    fun sendCommentSetColorClick(status: String, dataCenter: DataCenter?) {
        sendEventTo("comments_set_color_click", hashMapOf("vs_switch_status" to status), dataCenter)
    }

    fun sendCommentSetColorShow(status: String, dataCenter: DataCenter?) {
        sendEventTo("comments_set_color_show", hashMapOf("vs_switch_status" to status), dataCenter)
    }
}
