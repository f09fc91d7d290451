/*
 * Forwards each SEI JSON payload to the bottom panel's web panel as an H5_roomStatusChange JS
 * event, then logs the SEI time given at construction and the payload.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import vs.cache.logInfo
import io.reactivex.functions.Consumer
import org.json.JSONObject

class HalfWebSeiNotifier(
    private val bottomPanelWidget: VsBottomPanelManagerWidget,
    private val seiTime: Long
) : Consumer<JSONObject> {

    override fun accept(it: JSONObject?) {
        // If vsPanel is null, no event is sent, but both log lines still run.
        bottomPanelWidget.vsPanel?.sendJsEvent("H5_roomStatusChange", it)
        logInfo("half web dialog, notify vs sei event, sei time: $seiTime")
        logInfo("half web dialog, notify vs sei event, data: $it")
    }
}
