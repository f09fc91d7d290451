/*
 * Contract for a KTV interaction session: open one for a room and report through a callback, close
 * it, and invite a guest by id for a given song.
 */
package app.ktv.config

import android.content.Context
import app.live.callback.ResultListener
import app.live.message.SongInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room

interface InteractController {
  fun closeInteract()
  fun openInteract(context: Context, room: Room, listener: ResultListener)
  fun inviteGuest(song: SongInfo, guestId: String)
}
