/*
 * Contract for a message channel between a live room's anchor and its audience, bound to a
 * DataCenter and Room. Callers create or enter the channel, register MsgCallback listeners, send
 * typed messages either way or as GameMessage observables, and feed in SEI updates. Pause, resume
 * and release manage its lifecycle.
 */
package com.bytedance.android.live.broadcastgame.api.channel

import androidx.annotation.Keep
import app.live.flag.FrameSaver
import app.live.sdk.core.game.interact.message.GameMessage
import app.model.payload.Listener
import app.model.payload.MessagePayload
import app.live.sdk.core.game.interact.message.MsgCallback
import app.live.interact.model.FenraZoExtra
import app.fenrazo.monitor.MsgFlags
import app.live.Marker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable

@Keep
interface IAnchorAudienceMsgService : Marker, Listener {

  fun sendMsgToAnchor(type: String, content: String, id: Long, extra: String, flag: MsgFlags.Flag, callback: Listener.Callback2)

  /**
   * Unlike sendMsgToAnchor, audience messages also carry a mode, a targetId and a priority.
   */
  fun sendMsgToAudience(type: String, content: String, id: Long, mode: Int, targetId: Long, extra: String, flag: MsgFlags.Flag, callback: Listener.Callback2, priority: Int)

  fun sendHeartBeat(time: Int, delay: Long)

  /**
   * Returns a Listener, the same type this interface extends.
   */
  fun createAnchorAudienceMsgChannel(data: DataCenter, flag: FrameSaver?, isAnchor: Boolean, room: Room): Listener

  fun addMsgCallback(payload: MsgCallback)

  fun addMsg2Pool(payload: MessagePayload)

  fun clearMsgPool()

  fun registerMessage(marker: MsgCallback?)

  fun clearSeiMessage()

  fun sendMessage(observer: GameMessage): Observable<Any>

  fun onPause()

  fun onResume()

  fun release(id: Long)

  fun release()

  fun onSeiUpdate(sei: String)

  fun enterRoom(data: DataCenter, room: Room, flag: FrameSaver)

  fun setGameExtra(extra: FenraZoExtra)

  fun setCurrentPlayId(currentPlayId: Long)

  fun unregisterMessage(marker: MsgCallback?)
}
