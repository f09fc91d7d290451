/*
 * Abstract dialog-fragment base for the debug console. Subclasses must implement sendJsEvent, and
 * each view teardown runs checkPatch after the parent's onDestroyView.
 */
package app.hybrid.debugconsole

import app.accessibility.widget.CommonDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseConsoleFragment : CommonDialogFragment() {
  override fun onDestroyView() {
    // If PatchProxy reports this call as supported, both the parent teardown and checkPatch are
    // skipped.
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6826).isSupported) {
      return
    }
    super.onDestroyView()
    checkPatch()
  }

  override fun checkPatch() {
    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6824).isSupported) {
      return
    }
  }

  abstract fun <T> sendJsEvent(event: String, msg: T)

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
