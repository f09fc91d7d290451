/*
 * Holds one static ChangeQuickRedirect field, null until assigned, that Java reads as a plain
 * field.
 */
package gift.panel.adapter

import com.meituan.robust.ChangeQuickRedirect

class RedirectHolder{
  companion object {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? =null
  }
}
