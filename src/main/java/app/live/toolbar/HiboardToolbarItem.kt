/*
 * Drives the HIBOARD toolbar button. On load it reports the filter entrance, and while a
 * draw-guess game or another game is running it calls enableButton with a disable toast. On unload
 * it resets the button. A click clears the guide flag, asks the data center to change the message
 * filter's visibility, reports the show and displays a toast.
 */
package app.live.toolbar

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.ScreenUtils2
import app.common.util.room
import app.core.ServiceManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.prefs.LivePluginProperties

class HiboardToolbarItem(private val context: Context) : ToolbarManager3.ToolbarListener {
    /**
     * Held between onLoad and onUnload; once it is null, clicks skip the data-center step.
     */
    private var dataCenter: DataCenter? = null
    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        val room = dataCenter.room()
        app.torlarex.widget.MessageFilterReporter.reportFilterEntrance(room)
        // Either game flag is enough to apply the toast-backed button state.
        if (ServiceManager.getService(IBroadcastService::class.java).isInDrawGuessGame || ServiceManager.getService(IBroadcastService::class.java).isPlayingGame) {
            ToolbarManager2.getInstance()
                .enableButton(ToolbarButton.HIBOARD.extended(), ScreenUtils2.getString(R.string.garvinia_hiboard_disable_toast))
        }
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        this.dataCenter = null
        ToolbarManager2.getInstance().resetButton(ToolbarButton.HIBOARD.extended())
    }

    override fun onClick(v: View) {
        // The first click clears the guide flag, so shouldShow reads false from then on.
        if (LiveSettingKeys2.LIVE_HIBOARD_TOOLBAR_GUIDE.value == true) {
            LiveSettingKeys2.LIVE_HIBOARD_TOOLBAR_GUIDE.setValue(false)
        }
        dataCenter?.let {
            // Each click writes true again, so repeated clicks send the same command.
            it.put("cmd_message_filter_change_visible_state", true)
            app.torlarex.widget.MessageFilterReporter.reportFilterShow(it.room())
        }
        app.ui.toast2.Toaster.toast(context, R.string.garvinia_hiboard_open_toast,
            R.drawable.garvinia_ic_hiboard_open_toast)
    }

    /**
     * This uses a cast rather than a comparison, so the stored value must be a non-null Boolean.
     */
    override fun shouldShow(): Boolean = LiveSettingKeys2.LIVE_HIBOARD_TOOLBAR_GUIDE.value as Boolean
}
