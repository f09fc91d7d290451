/*
 * Handles a toolbar "more" item that opens a room through the navigator service, using playId, and
 * reports show and click events. onLoad has to run first to capture the data center and the room;
 * playId is assigned from outside. A click acts only for a loaded room with a nonzero id while the
 * live mode is screen recording or third party.
 */
package app.playtogether.toolbar

import android.view.View
import app.live.broadcast.toolbar.ToolbarMoreItemListener
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.sdk.core.widget.navigator.WidgetLiveNavigator
import app.logging.LogUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.model3.LiveMode

class PlayTogetherToolbarBehavior : ToolbarMoreItemListener {

    companion object {
        private const val TAG = "Together#ToolbarPlayTogetherTempAreaBehavior"
    }

    var dataCenter: DataCenter? = null

    var room: Room? = null

    var playId: Long? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        // The room stays null if the data center has none, and every click is then ignored.
        room = dataCenter.get("data_room", null)
        val isPortrait: Boolean = dataCenter.get("data_is_portrait", true)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val context = view.context
        // Before onLoad this is null, so no mode matches and the click does nothing beyond
        // logging.
        val liveMode = dataCenter?.get("data_live_mode", LiveMode.VIDEO)
        LogUtils.info(TAG, "room == null(${room == null}) room_id:${room?.id} play_id:${playId} liveMode:${liveMode}")
        // room is a mutable property, so it is read again with a safe call. A zero id counts the
        // same as no room.
        if (room != null && room?.id != 0L) {
            //仅屏幕录制模式和第三方画面模式响应点击
            if (liveMode == LiveMode.SCREEN_RECORD || liveMode == LiveMode.THIRD_PARTY) {
                // A null playId is passed through unchanged; if the navigator service is missing,
                // the room is not opened and no click is reported.
                ServiceLocator.getService(WidgetLiveNavigator::class.java)?.openRoom(context, playId)
                reportClick()
            }
        }
    }

    /**
     * Hiding the item shows a fixed "unavailable" toast instead of reporting anything.
     */
    override fun onHidden() {
        ToastUtils.showToast("功能暂时不可用")
    }

    private fun reportClick() {
        ServiceLocator.getService(WidgetLiveNavigator::class.java)
                ?.reportEvent("livesdk_audience_game_squad_entrance_click", mapOf("source_type" to "interaction_panel"))
    }


    private fun reportShow() {
        ServiceLocator.getService(WidgetLiveNavigator::class.java)
                ?.reportEvent("livesdk_audience_game_squad_entrance_show", mapOf("source_type" to "interaction_panel"))
    }

    override fun onShow() {
        reportShow()
    }

    /**
     * The item reports itself active unconditionally.
     */
    override fun isActive(): Boolean {
        return true
    }

}
