/*
 * Decides whether an ExtendedMessage card is filtered, using its action type and whether its user
 * is the current user; cards with any other message type, or a null message, are kept.
 */
package app.live.audio.filter

import app.card.CardBase
import app.core.ServiceManager
import app.live.message.ExtendedMessage
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * dataCenter may be null; then a current user's own message with action type 1 is always kept.
 */
class SelfEnterMessageFilter constructor(@JvmField val dataCenter: DataCenter?) : MessageFilter {

  override fun shouldFilter(textMessage: CardBase<*>): Boolean {
    val redirect = PatchProxy.proxy(arrayOf<Any>(textMessage), this, changeQuickRedirect, false, 71806)
    val result: Boolean
    if (redirect.isSupported) {
      result = redirect.result as Boolean
    } else {
      val enterMessage = textMessage.message as? ExtendedMessage
      var filter = false
      if (enterMessage != null) {
        // Any action type other than 1 is filtered outright, whoever the user is.
        if (enterMessage.actionType != 1) {
          return true
        } else {
          val user: User? = enterMessage.user
          if (user != null &&
              user.getId() == ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
          ) {
            val dataCenter = dataCenter
            if (dataCenter != null) {
              // The flag defaults to false, so the current user's own action-type-1 message is
              // shown unless the flag is set true.
              val value: Boolean? = dataCenter.get("data_is_need_to_filter_self_enter_msg", false)
              if (value != null) {
                filter = value
              }
            }
          }
        }
      }
      result = filter
    }
    return result
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
