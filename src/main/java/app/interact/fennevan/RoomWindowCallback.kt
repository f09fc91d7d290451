package app.interact.fennevan

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.renberex.evronex.ui.VideoCameraRoomWindowManagerV2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The talk room's fallback window view on the older camera layout ("cameraroom_layout"), which
 * the guest widget (EvroNexRoomGuestWidget) builds for talk-room versions that have no manager of
 * their own. It shows the guests' windows as the video camera room does, without an emoji layer
 * or frame saver, and is not itself a VideoCameraRoomWindowManagerV2 (the widget rebuilds it when
 * the room turns to version 10).
 */
class RoomWindowCallback(
    room: Room,
    isPortrait: Boolean,
    contentView: ConstraintLayout,
    context: Context,
    dataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
    callBack: EvroNexView.EvroNexProvider
) : EvroNexView by VideoCameraRoomWindowManagerV2(
    room, isPortrait, contentView, context, dataCenter, lifecycleOwner, callBack, null, null
)
