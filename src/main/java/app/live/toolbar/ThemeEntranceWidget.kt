/*
 * Logs show and click events for the theme entrance and forwards each click to the host. onLoad
 * stores the DataCenter that onClick reads, so onLoad must run first or the lateinit field throws.
 * Both methods build the same parameters: the current user id, a fixed event page and, when the
 * DataCenter holds a room, its id plus a function_type derived from the current scene id and the
 * room's link state.
 */
package app.live.toolbar

import android.view.View
import app.core.ServiceLocator
import app.event3.findViewModel
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.stats.EventTracker
import app.pk.model.dto.SytatoRoomChecker
import com.bytedance.android.live.user.IUserService
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.HashMap
import java.util.LinkedHashMap

class ThemeEntranceWidget(private val host: Host?) : ToolbarListener {
  private lateinit var dataCenter: DataCenter

  interface Host {
    fun onThemeEntranceClicked()
  }

  override fun onLoad(view: View, c: DataCenter) {
    dataCenter = c
    // A LinkedHashMap keeps the logged parameters in insertion order.
    val param: HashMap<String, String> = LinkedHashMap()
    param["anchor_id"] = ServiceLocator.getService(IUserService::class.java).user().currentUserId.toString()
    param["event_page"] = "live_take_detail"

    //判断直播间是纯语音还是主播连麦主题
    val scene = (findViewModel(LiveRoomViewModel::class.java) as LiveRoomViewModel).voiceFenneVanSubScene.value?.currentScene
    // If the sub-scene value is absent, sceneId is null and no function_type is added.
    var sceneId = scene?.sceneId
    val room = c.get<Any?>("data_room", null) as? Room
    // Without a room, neither room_id nor function_type is logged.
    if (room != null) {
      param["room_id"] = room.idStr
      // Scene 5 gives live when linkInitResult is null; otherwise it gives radio, which becomes
      // party when isRoomLinkable holds. Scene 9 gives ktv, and other scenes add no function_type.
      if (sceneId == 5) {
        if (room.linkInitResult == null) {
          param["function_type"] = "live"
        } else {
          param["function_type"] = "radio"
          if (SytatoRoomChecker.isRoomLinkable(room)) {
            param["function_type"] = "party"
          }
        }
      } else {
        if (sceneId == 9) {
          param["function_type"] = "ktv"
        }
      }
    }
    EventTracker.getInstance().sendLog("livesdk_anchor_theme_entrance_show", param, Room::class.java)
  }

  override fun onClick(view: View) {
    val param: HashMap<String, String> = LinkedHashMap()
    param["anchor_id"] = ServiceLocator.getService(IUserService::class.java).user().currentUserId.toString()
    param["event_page"] = "live_take_detail"

    //判断直播间是纯语音还是主播连麦主题
    val scene = (findViewModel(LiveRoomViewModel::class.java) as LiveRoomViewModel).voiceFenneVanSubScene.value?.currentScene
    var sceneId = scene?.sceneId
    // The room is read at click time, so the click event reflects the current room rather than the
    // one seen at load.
    val room = dataCenter.get<Any?>("data_room", null) as? Room
    if (room != null) {
      param["room_id"] = room.idStr
      if (sceneId == 5) {
        if (room.linkInitResult == null) {
          param["function_type"] = "live"
        } else {
          param["function_type"] = "radio"
          if (SytatoRoomChecker.isRoomLinkable(room)) {
            param["function_type"] = "party"
          }
        }
      } else {
        if (sceneId == 9) {
          param["function_type"] = "ktv"
        }
      }
    }
    EventTracker.getInstance().sendLog("livesdk_anchor_theme_entrance_click", param, Room::class.java)

    // click entrance
    host?.onThemeEntranceClicked()
  }
}
