/*
 * Three categories, CHAT, GIFT and INTERACT, plus a patch redirect field.
 */
package app.live.audio.model

import com.meituan.robust.ChangeQuickRedirect

enum class MessageCategory {
  CHAT, GIFT, INTERACT;

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
