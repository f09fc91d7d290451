/*
 * Drives a toolbar toggle backed by the persisted LANDSCAPE_BLOCK_ENABLE setting. A single flag
 * decides three things: the view's selected state, the label text and which toast appears. onLoad
 * reads the setting, and onClick flips the flag and writes it back. Both methods post a
 * ToggleEvent with the new state and report a comment-shield event, so listeners and stats see
 * every change.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.events.EventBus
import app.live.danmaku.report.CommentReporter
import app.live.events.ToggleEvent
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.prefs.LivePluginProperties

import app.prefs.LiveSettingKeys2
/**
 * 弹幕开关处理器
 */
class DanmakuToggleHandler : ToolbarManager3.ToolbarListener {

    /**
     * Mirrors the stored block setting. It stays false until onLoad reads the real value.
     */
    private var danmakuEnabled = false
    private var dataCenter: DataCenter? = null
    private var label: TextView? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        // If the view has no R.id.name child, label stays null and refreshLabel quietly does
        // nothing.
        label = view.findViewById(R.id.name)
        danmakuEnabled =
            LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value
        view.isSelected = danmakuEnabled
        refreshLabel()
        // 广播当前开关状态
        EventBus.getInstance().post(ToggleEvent(danmakuEnabled, 0))
        // 打点
        CommentReporter.reportShieldCommentsIconShow(dataCenter)
    }

    override fun onClick(view: View?) {
        danmakuEnabled = !danmakuEnabled
        view?.isSelected = danmakuEnabled
        // A true flag shows the danmaku_off toast and a false flag shows danmaku_on. Both follow
        // the new value, not the old one.
        if (danmakuEnabled) {
            ToastUtils.showResToast(R.string.garvinia_vs_danmaku_off)
        } else {
            ToastUtils.showResToast(R.string.garvinia_vs_danmaku_on)
        }
        refreshLabel()
        // Saving the value here lets the next onLoad restore the same state.
        LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(danmakuEnabled)
        // 广播当前开关状态
        EventBus.getInstance().post(ToggleEvent(danmakuEnabled, 0))
        // 打点
        if (danmakuEnabled) {
            // Which report is sent depends on the new state: turning the flag on counts as a
            // shield click, turning it off as a cancel.
            CommentReporter.reportShieldCommentsIconClick(dataCenter)
        } else {
            CommentReporter.reportCancelShieldCommentsIconClick(dataCenter)
        }
    }

    // 无需处理
    override fun onUnload(view: View, center: DataCenter) {
    }

    /**
     * Example: with the flag true the label shows damaku_close, and with it false it shows
     * damaku_open.
     */
    private fun refreshLabel() {
        if (danmakuEnabled) {
            label?.text = ResUtil.getString(R.string.garvinia_vs_damaku_close)
        } else {
            label?.text = ResUtil.getString(R.string.garvinia_vs_damaku_open)
        }
    }

}
