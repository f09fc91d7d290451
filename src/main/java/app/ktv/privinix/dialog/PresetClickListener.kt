/*
 * Moves the dialog to panel 2 on click by setting the fragment's view model tabIndex to 2.
 */
package app.ktv.privinix.dialog

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class PresetClickListener(@JvmField val fragment: KtvDialogFragmentV2, context: Context) :
  View.OnClickListener {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onClick(view: View) {
      // The clicked view is handed to PatchProxy, and a supported result skips the tab change.
      if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 76833).isSupported) {
  
          return
      }
      KtvDialogFragmentV2.getKtvViewModel(fragment).tabIndex.setValue(2)
  }
}
