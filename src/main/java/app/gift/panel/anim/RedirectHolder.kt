/*
 * Holds one static ChangeQuickRedirect slot and has no behaviour of its own.
 */
package app.gift.panel.anim

import com.meituan.robust.ChangeQuickRedirect

class RedirectHolder {
  companion object {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
