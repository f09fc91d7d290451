/*
 * Sends analytics events for the live mini window through EventTracker from one lazily created
 * instance that getInstance returns. reportReturnFull is the one method that reads runtime state:
 * for a room that roomChecker flags, it tracks a short click event and returns; otherwise it adds
 * a user type based on the link mode, an is_life marker and the container extras before sending.
 * The guide, move and play-setting reports send fixed event names with category live_view and tag
 * live_detail, and the click reports also set actionType. Some methods, and some inner steps,
 * first offer the call to PatchProxy and skip their work when isSupported.
 */
package live.floatwindow

import app.core.ServiceLocator
import app.live.callback.BitFlags
import app.live.room.config.PageContainer
import app.live.stats.EventTracker
import app.ui.util.LiveLogUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParam
import live.search.params.EventParams
import live.floatwindow.MiniWindowTracker

class MiniWindowReporter {

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    val lazyInstance by lazy(ReporterFactory)

    @JvmStatic
    fun getInstance(): MiniWindowReporter {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60812)
      if (result.isSupported) return result.result as MiniWindowReporter
      return lazyInstance
    }
  }


  private object ReporterFactory : () -> MiniWindowReporter {
    override fun invoke(): MiniWindowReporter {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60811)
      if (result.isSupported) return result.result as MiniWindowReporter
      return MiniWindowReporter()
    }
  }


  fun reportReturnFull(type: String, detail: String?,
    container: PageContainer? = null, room: Room? = null) {
    if (PatchProxy.proxy(arrayOf<Any?>(type, detail, container, room), this, changeQuickRedirect, false, 60816).isSupported) {
      return
    }
    // When roomChecker flags the room, the event carries fixed enter_from_merge and action_type
    // values and never reaches the link-mode or is_life steps below.
    if (MiniWindowTracker.roomChecker.isNotCurrentRoom(room)) {
      val param = EventParam(type, detail)
      // A supported PatchProxy result replaces only the tracking call; the method still returns
      // after this block.
      if (!PatchProxy.proxy(arrayOf<Any?>("mini_window_return_full", container, room, param), this, changeQuickRedirect,
          false, 60823).isSupported) {
        val tracker = EventTracker.getInstance()
        val params = HashMap<String, String>()
        LiveLogUtils.addInteractFunction(params)
        params["enter_from_merge"] = "order_center"
        params["action_type"] = "click"
        // Extras are merged last, so a container key such as action_type overrides the fixed
        // value.
        container?.extras?.let { params.putAll(it) }
        tracker.track("mini_window_return_full", params, room, param)
      }
      return
    }
    val params = HashMap<String, String>()
    // Link modes 8 and 32 mean a link session is running
    val linkMode = ServiceLocator.getService(IInteractService::class.java).linkMode

    // When either hasFlags check passes, user_type becomes connection_user if the link service is
    // linked or the audio talk is running, and live_user otherwise; when both checks fail, no
    // user_type key is sent.
    if (BitFlags.hasFlags(linkMode, 8) || BitFlags.hasFlags(linkMode, 32)) {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60818)
      val isConnectionUser = if (result.isSupported) {
        result.result as Boolean
      } else {
        ServiceLocator.getService(IInteractService::class.java).evroNexService.isLinked()
            || ServiceLocator.getService(IInteractService::class.java).audioTalkService.isRunning()
      }
      if (isConnectionUser) {
        params["user_type"] = "connection_user"
      } else {
        params["user_type"] = "live_user"
      }
    }

    val extras = container?.extras
    // A supported PatchProxy result skips this copy; only the exact string "1" is copied, and any
    // other value or missing extras add nothing.
    if (!PatchProxy.proxy(arrayOf<Any?>(params, extras), this, changeQuickRedirect, false, 60821).isSupported) {
      val isLife = extras?.get("is_life")
      if ("1" == isLife) {
        params["is_life"] = "1"
      }
    }

    LiveLogUtils.addInteractFunction(params)
    LiveLogUtils.addRoomLiveType(params)
    // Container keys are merged after the interact and live-type fields, so they win on collision,
    // and is_life from the extras reaches the log even when the step above was skipped.
    container?.extras?.let { params.putAll(it) }
    EventTracker.getInstance()
        .sendLog("mini_window_return_full", params,
            EventParams().apply {
              category = "live_view"
              tag = "live_detail"
            },
            EventParam(type, detail),
            Room::class.java)
  }

  fun reportGuideShow() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60826).isSupported) {
      return
    }
    // Sent with null params, so only the EventParams fields and the EventParam describe the event.
    EventTracker.getInstance()
        .sendLog("mini_window_guide_show", null,
            EventParams()
                .apply {
                  category = "live_view"
                  tag = "live_detail"
                },
            EventParam("out", ""),
            Room::class.java)
  }

  fun reportGuideCancel() {
    // Not routed through PatchProxy, and neither are reportMove, reportPlaySet or
    // reportPlaySettingDialog.
    EventTracker.getInstance()
        .sendLog("mini_window_guide_cancel", null,
            EventParams()
                .apply {
                  category = "live_view"
                  tag = "live_detail"
                  actionType = "click"
                },
            EventParam("out", ""),
            Room::class.java)
  }

  fun reportMove() {
    EventTracker.getInstance()
        .sendLog("mini_window_move", null,
            EventParams()
                .apply {
                  category = "live_view"
                  tag = "live_detail"
                },
            EventParam("out", ""),
            Room::class.java)
  }

  fun reportPlaySet() {
    // Unlike the guide and move reports, this one and reportPlaySettingDialog pass no EventParam.
    EventTracker.getInstance()
        .sendLog("mini_window_play_set_show", null,
            EventParams()
                .apply {
                  category = "live_view"
                  tag = "live_detail"
                },
            Room::class.java)
  }

  fun reportPlaySettingDialog() {
    EventTracker.getInstance()
        .sendLog("mini_window_play_setting_show", null,
            EventParams()
                .apply {
                  category = "live_view"
                  tag = "live_detail"
                  actionType = "click"
                },
            Room::class.java)
  }

  fun reportSettingOpen(requestPage: String) {
    if (PatchProxy.proxy(arrayOf<Any?>(requestPage), this, changeQuickRedirect, false, 60824).isSupported) {
      return
    }
    // The map's values are typed Any, and this report goes through track rather than sendLog, as
    // the early branch of reportReturnFull does.
    val params = HashMap<String, Any>()
    params["request_page"] = requestPage
    EventTracker.getInstance()
        .track("mini_window_setting_open", params,
            EventParams().apply {
              category = "live_view"
              tag = "live_detail"
              actionType = "click"
            },
            EventParam("out", ""),
            Room::class.java)

  }
}
