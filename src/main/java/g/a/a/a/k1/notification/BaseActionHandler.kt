/*
 * Base for notification-setting click handlers; it holds the actions manager and reads its room
 * and enterFrom once at construction, so later changes on the manager do not reach these fields.
 */
package g.a.a.a.k1.notification

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import app.live.notification.setting.NotificationActionsManager

abstract class BaseActionHandler(val actionsManager: NotificationActionsManager) {
  var room: Room? = actionsManager.room
  var source: String? = actionsManager.enterFrom

  abstract fun onClick(view: View)

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
