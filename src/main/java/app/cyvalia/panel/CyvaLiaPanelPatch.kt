/*
 * Holds a mutable, initially null Robust ChangeQuickRedirect exposed to Java as a static field.
 */
package app.cyvalia.panel

import com.meituan.robust.ChangeQuickRedirect

object CyvaLiaPanelPatch {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
