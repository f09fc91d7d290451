package app.live.gift.layer

import android.content.Intent
import androidx.fragment.app.Fragment
import app.live.model3.LiveMode
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra
import com.bytedance.ies.sdk.widgets.DataCenter
import garvinia.android.live.base.room.IPanelEventProxy
import garvinia.android.live.base.room.PlayerInfo
import java.nio.ByteBuffer

/**
 * The room panel that ProfileControllerFactory hands out for a room without interaction (the
 * interactive one is GiftLayerFragment). It has no widgets: it keeps what the play page binds,
 * runs ready-tasks at once, and has no interceptors.
 */
class AudienceProfileController : Fragment(), IPanelEventProxy {
    var dataCenter: DataCenter? = null
    var enterRoomExtra: EnterRoomExtra? = null
    private var roomContext: LiveRoomViewModel? = null
    private var liveMode: LiveMode? = null

    override fun bindDataCenter(dataCenter: DataCenter, callback: IPanelEventProxy.Callback?, enterRoomExtra: EnterRoomExtra?) {
        this.dataCenter = dataCenter
        this.enterRoomExtra = enterRoomExtra
    }

    override fun setRoomContext(roomContext: LiveRoomViewModel?) {
        this.roomContext = roomContext
    }

    override fun setLiveMode(liveMode: LiveMode?) {
        this.liveMode = liveMode
    }

    /** Nothing to wait for, so the task runs now. */
    override fun runWhenReady(runnable: Runnable) {
        runnable.run()
    }

    override fun dispatchToInterceptors(runnable: Runnable?, isAsync: Boolean): Boolean = false

    /** Read from the room's data center; portrait until one is bound. */
    override fun isPortrait(): Boolean = dataCenter?.get("data_is_portrait", true) ?: true

    override fun asFragment(): Fragment = this

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onSei(sei: String?) {}

    override fun onPlayerInfo(playerInfo: PlayerInfo?) {}

    override fun onBinaryData(data: ByteBuffer?) {}

    override fun dismissBrowserDialogs() {}
}
