/*
 * Handles a tap on the replay entrance of the live-end title widget. It first sends a click event,
 * then builds a schema URL from the replay's itemId and asks the host action service to open it.
 */
package app.live.end

import android.os.Bundle
import android.view.View
import app.core.ServiceLocator
import app.live.chatroom.proto.EndReplayInfo
import app.live.stats.EventTracker
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import live.search.params.EventParams

class ReplayEntranceClickListener(
    private val widget: LiveEndTitleWidget,
    private val replayInfo: EndReplayInfo,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        //回放入口事件点击上报
        EventTracker.getInstance().sendLog(
            "livesdk_finish_replay_entrance_click",
            null,
            Room::class.java,
            EventParams::class.java
        )
        // The itemId is substituted for %s, so an itemId of 42 yields a URL ending in /detail/42.
        val url = String.format("snssdk1128://aweme/detail/%s", replayInfo.itemId)
        // The widget's context is used here because the clicked view may be null, and the empty
        // Bundle passes no extras.
        ServiceLocator.getService(IHostAction::class.java).handleSchema(widget.context, url, Bundle())
    }
}
