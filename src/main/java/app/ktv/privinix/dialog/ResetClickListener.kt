/*
 * On click, sets the view model's tabIndex to 0, which sends the dialog back to panel 0 just as
 * the adjust-music back action does.
 */
package app.ktv.privinix.dialog

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ResetClickListener(@JvmField val fragment: KtvDialogFragmentV2, context: Context) :
  View.OnClickListener {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onClick(view: View) {
      // A supported PatchProxy result leaves tabIndex unchanged.
      if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 76832).isSupported) {
  
          return
      }
      KtvDialogFragmentV2.getKtvViewModel(fragment).tabIndex.setValue(0)
  }
}
