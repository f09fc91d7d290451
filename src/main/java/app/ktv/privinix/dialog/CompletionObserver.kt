/*
 * Tells the dialog fragment it is complete when an observed Boolean becomes true.
 */
package app.ktv.privinix.dialog

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class CompletionObserver<T>(@JvmField val fragment: KtvDialogFragmentV2) : Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(t: T) {
      val completed = t as Boolean?
      if (PatchProxy.proxy(arrayOf<Any?>(completed), this, changeQuickRedirect, false, 76842).isSupported) {
  
          return
      }
      // Comparing with true covers both false and null, so only an explicit true calls onComplete,
      // and each repeated true calls it again.
      if (completed == true) {
          this.fragment.onComplete()
      }
  }
}
