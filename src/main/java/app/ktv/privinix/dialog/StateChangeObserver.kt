/*
 * Switches the dialog to whatever panel number an observed Int LiveData emits, through the
 * fragment's static switchPanel.
 */
package app.ktv.privinix.dialog

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class StateChangeObserver<T>(@JvmField val fragment: KtvDialogFragmentV2) : Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(t: T) {
      val panel = t as Int?
      if (PatchProxy.proxy(arrayOf<Any?>(panel), this, changeQuickRedirect, false, 76841).isSupported) {
  
          return
      }
      // The value may be null and is passed through as is, leaving switchPanel to handle null or
      // unknown numbers.
      KtvDialogFragmentV2.switchPanel(this.fragment, panel)
  }
}
