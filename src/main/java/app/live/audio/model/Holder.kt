package app.live.audio.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the patch redirect field.
 */
object Holder {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
