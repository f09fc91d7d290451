/*
 * Handles a tap on the end-room introduce view. It logs a replay-entrance click event, then builds
 * a schema URL from the replay item id in detailItem. The host action service is looked up through
 * ServiceLocator on every click and handles that URL with the view's context and an empty Bundle.
 */
package app.live.end

import android.os.Bundle
import android.view.View
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndRoomIntroduceView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.chatroom.proto.LiveEndInfo
import app.core.ServiceLocator
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IntroduceClickListener(
    val introView: CalraVioEndRoomIntroduceView,
    val detailItem: LiveEndInfo
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 37564).isSupported) {
            return
        }
        EventTracker.getInstance().sendLog("livesdk_finish_replay_entrance_click", null, Room::class.java, EventParams::class.java)
        // When endReplayInfo is null, the %s placeholder gets null, and String.format writes the
        // text "null" into the path.
        val url = String.format("snssdk1128://aweme/detail/%s", *arrayOf<Any?>(detailItem.endReplayInfo?.itemId))
        ServiceLocator.getService(IHostAction::class.java).handleSchema(introView.context, url, Bundle())
    }
}
