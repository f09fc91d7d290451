/*
 * Holds the prompter message currently shown and, when a new message replaces one still showing,
 * logs how long the old one was displayed. Messages enter through onPromptMessage. showPrompt
 * measures uptime since lastShownTime before overwriting showingPrompt, and showNextPromptQueue
 * clears the slot. The companion builds the analytics parameters from the live room, along with
 * the description page URL.
 */
package live.admin.prompt.ui

import android.os.SystemClock
import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.findViewModel
import app.live.message.PrompterMessage
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.logging.LogUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class PrompterDataContext : CompletableViewModel() {
  init {
    // Lazy room lookup; the result is not stored.
    lazy(RoomProvider)
  }

  val showingPrompt by DataFactory.mutableNullable<PrompterMessage>(this)
  val prompterKeys: MutableSet<PrompterKey> = LinkedHashSet()
  var lastShownTime = 0L

  fun onPromptMessage(m: PrompterMessage) {
    showPrompt(m)
  }

  private fun showPrompt(m: PrompterMessage) {
    // Only a replacement logs a duration, so after showNextPromptQueue clears the slot the next
    // message logs nothing. Example: a message shown at 10000 ms uptime and replaced at 13500 ms
    // logs a duration of 3500.
    if (showingPrompt.value != null) {
      val duration = SystemClock.uptimeMillis() - lastShownTime
      val current = InteractionViewModel.getOrCreate()?.let {
        it.user?.value
      }
      EventTracker.getInstance()
        .sendLog(
          "livesdk_prompter_message_duration",
          PrompterAnalytics.buildPromptParams(current).apply {
            this["duration"] = duration.toString()
          },
          Room::class.java,
          EventParams::class.java
        )
    }
    showingPrompt.value = m
    lastShownTime = SystemClock.uptimeMillis()
  }

  fun showNextPromptQueue() {
    showingPrompt.value = null
  }

  private object RoomProvider : () -> Room {
    override fun invoke(): Room {
      val viewModel = findViewModel<LiveRoomViewModel>()
      if (viewModel == null) {
        LogUtils.error("PrompterDataContext", "data context is null, ops")
      }
      // An empty Room is returned when no LiveRoomViewModel or current room is found.
      return viewModel?.currentRoom?.value ?: Room()
    }
  }

  /**
   * Equality and hashing use only uid, so prompterKeys holds one key per uid whatever the admin.
   */
  class PrompterKey(val uid: String, val admin: User) {

    override fun equals(other: Any?): Boolean {
      val itUid = (other as? PrompterKey)?.uid
      val myUid = uid
      return myUid == itUid
    }

    override fun hashCode(): Int {
      return uid.hashCode()
    }
  }

  companion object PrompterAnalytics {

    fun buildPromptParams(user: User?): MutableMap<String, String> {
      // With no LiveRoomViewModel, an empty map is returned.
      return LiveRoomViewModel.getOrCreate()?.let { roomVM ->
        val anchorUid = roomVM.currentRoom.value.ownerUserId.toString()
        val roomId = roomVM.currentRoom.value.idStr ?: ""
        hashMapOf(
          "anchor_id" to anchorUid,
          "room_id" to roomId
        ).apply {
          user?.let { u ->
            val targetUid = u.idStr ?: return@apply
            // The anchor gets no prompter_type or user fields. Other users are labelled manager if
            // adminPrivileges contains 3, and audience otherwise.
            if (anchorUid != targetUid) {
              this["prompter_type"] =
                if (u.userAttr?.adminPrivileges?.contains(3) == true) "manager" else "audience"
              this["user_id"] = targetUid
              this["to_user_id"] = targetUid
            }
          }
        }
      } ?: LinkedHashMap()
    }

    fun getAnchorQuery(): String {
      val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor?.value == true
      val secAnchorId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.owner?.secUid ?: 0
      // A missing secUid prints as 0, and an anchor with secUid abc gives
      // "&is_anchor=1&sec_anchor_id=abc".
      return "&is_anchor=${if (isAnchor) 1 else 0}&sec_anchor_id=$secAnchorId"
    }

    /** The prompter description page, with the anchor query appended. */
    fun getDescriptionUrl(): String =
      "https://live.example/falcon/live_inroom/page/prompter_intro/index.html?show_rule=true" + getAnchorQuery()

  }

}
