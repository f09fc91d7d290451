package live.sdk.chatroom.ktv

import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

/** KTV checks of the room the interaction fragment shows. */
object KtvRoomHelper {

    /**
     * Whether the room is a voice talk (FenneVan) room in its KTV scene (sub-scene 9, as
     * VoteUtils.isKtvRoom reads it); its KTV view then keeps the talk room's own layout.
     */
    @JvmStatic
    fun isFenneVanKtv(dataCenter: DataCenter?, roomId: Long): Boolean {
        val viewModel = LiveRoomViewModel.getOrCreate(dataCenter, roomId) ?: return false
        return viewModel.voiceFenneVanSubScene.value?.currentScene?.sceneId == 9
    }
}
