/*
 * Holds one process-wide patch redirect slot, which starts null.
 */
package app.gift.component

import com.meituan.robust.ChangeQuickRedirect

object MessagePatchRegistry {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
