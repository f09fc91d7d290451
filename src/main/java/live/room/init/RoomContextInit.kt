package live.room.init

import android.content.Context
import app.live.linkmode.initialize
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Readies the room context of a VS video room (ValvoDorBaseFragment.oldOnViewCreated): a live
 * room's context (InteractionViewModel) gets LiveRoomInitializer's set-up as for a playback; the
 * plain context of a VS video page (ChatProvider's) keeps what its page provides (EpisodeChangeObserver
 * binds its room and gift context).
 */
fun LiveRoomViewModel.initializeInVideo(context: Context, dataCenter: DataCenter) {
    if (this is InteractionViewModel) {
        initialize(context, dataCenter, true)
    }
}
