/*
 * Holds only a mutable changeQuickRedirect field, initially null.
 */
package app.ui.util

import com.meituan.robust.ChangeQuickRedirect

object SingletonHolder {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
