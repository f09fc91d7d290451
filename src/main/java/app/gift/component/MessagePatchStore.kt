/*
 * Patch redirect slot kept in a companion object and starting null.
 */
package app.gift.component

import com.meituan.robust.ChangeQuickRedirect

class MessagePatchStore {
  companion object {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
