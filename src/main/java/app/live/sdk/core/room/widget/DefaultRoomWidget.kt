/*
 * A concrete room widget that only forwards its constructor arguments to ViewAwareRoomWidget, with
 * no behaviour of its own.
 */
package app.live.sdk.core.room.widget

import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

class DefaultRoomWidget(
    roomContext: LiveRoomViewModel,
    dataCenter: DataCenter,
    fragmentCallback: FragmentCallback,
) : ViewAwareRoomWidget(roomContext, dataCenter, fragmentCallback)
