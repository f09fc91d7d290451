package app.ktv.challenge.view

import app.core.ServiceLocator
import app.ktv.sei.SeiDispatcher
import app.live.message.AccompanimentSong
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONObject

/**
 * Controller of one KTV sing session on the anchor side: holds the song whose lyrics are in use
 * and sends sing commands to the audience as "ktv_sei" SEI data (PinSongConsumer resends command 0
 * with the song id on every tick).
 */
class KtvSingController(
    private val room: Room,
    private val seiDispatcher: SeiDispatcher
) {

    /** What the controller is singing now. */
    class State {
        /** The song whose lyrics are in use; null while nothing is sung. */
        @JvmField
        var useLyrics: AccompanimentSong? = null
    }

    @JvmField
    val state = State()

    /** A command carries the anchor, the sender and the scene, as the other KTV SEI data does. */
    fun createCommandData(): JSONObject {
        return JSONObject()
            .put("anchor_id", room.ownerUserId)
            .put("sender_user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId())
            .put("scene", 1)
    }

    fun sendCommandData(data: JSONObject) {
        seiDispatcher.sendSei("ktv_sei", data)
    }
}
