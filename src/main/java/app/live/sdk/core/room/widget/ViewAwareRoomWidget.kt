/*
 * An abstract layer between BaseRoomWidget and the concrete widgets; its onViewCreated override
 * does nothing but delegate to the base class.
 */
package app.live.sdk.core.room.widget

import android.os.Bundle
import android.view.View
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

// 创建view后回调
abstract class ViewAwareRoomWidget(
    roomContext: LiveRoomViewModel,
    dataCenter: DataCenter,
    fragmentCallback: FragmentCallback,
) : BaseRoomWidget(roomContext, dataCenter, fragmentCallback) {

    /**
     * Any subclass that overrides this must keep the super call, or the game-invite widget is
     * never loaded.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
    }
}
