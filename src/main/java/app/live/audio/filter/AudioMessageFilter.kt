/*
 * Decides whether an audio message card is hidden. shouldFilter unwraps a BoostMessageViewModel to
 * its AudioMessageBase and base message, looks up the LiveRoomViewModel by that message's room id,
 * and returns true when either the room owner check or the voice sub-scene check matches;
 * otherwise it returns false. A patch set in changeQuickRedirect can replace the result.
 */
package app.live.audio.filter

import app.card.CardBase
import app.chat.message.span.BoostMessageViewModel
import app.live.message.AudioMessageBase
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.interact.scene.RoomSceneProvider

class AudioMessageFilter : MessageFilter {

  override fun shouldFilter(textMessage: CardBase<*>): Boolean {
    val redirect = PatchProxy.proxy(arrayOf<Any>(textMessage), this, changeQuickRedirect, false, 71804)
    val result: Boolean
    if (redirect.isSupported) {
      result = redirect.result as Boolean
    } else {
      // Cards that are not a BoostMessageViewModel, or that carry a null message, end as false.
      val boost = textMessage as? BoostMessageViewModel
      val audioMessage = if (boost == null) null else boost.message as AudioMessageBase?
      if (audioMessage != null) {
        val message = audioMessage.baseMessage
        if (message != null) {
          val roomId = message.roomId
          // No DataCenter is passed, so the view model is found or created from the room id alone.
          var roomViewModel = LiveRoomViewModel.getOrCreate(null as com.bytedance.ies.sdk.widgets.DataCenter?, roomId)
          if (roomViewModel != null) {
            val currentRoom = roomViewModel.getCurrentRoom()
            if (currentRoom != null) {
              val room = currentRoom.value as Room?
              if (room != null) {
                val owner = room.getOwner()
                // First rule: the current room's owner reports getSecret() equal to 1.
                if (owner != null && owner.getSecret() == 1) {
                  return true
                }
              }
            }
          }
          roomViewModel = LiveRoomViewModel.getOrCreate(null as com.bytedance.ies.sdk.widgets.DataCenter?, roomId)
          if (roomViewModel != null) {
            val subScene = roomViewModel.voiceFenneVanSubScene
            if (subScene != null) {
              val sceneProvider = subScene.value as RoomSceneProvider?
              if (sceneProvider != null) {
                val scene = sceneProvider.currentScene
                // This check is reached only when the owner check fails: the voice sub-scene's
                // current scene id must be 10.
                if (scene != null && scene.sceneId == 10) {
                  return true
                }
              }
            }
          }
        }
      }
      result = false
    }
    return result
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
