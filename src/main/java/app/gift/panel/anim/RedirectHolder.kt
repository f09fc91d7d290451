package app.gift.panel.anim

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch redirect field and no logic.
 */
object RedirectHolder {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
