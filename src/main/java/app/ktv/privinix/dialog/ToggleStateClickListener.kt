/*
 * On click, writes the fragment's previousPanel back into the view model's tabIndex, using 0 when
 * nothing usable is stored.
 */
package app.ktv.privinix.dialog

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ToggleStateClickListener(@JvmField val fragment: KtvDialogFragmentV2, context: Context) :
  View.OnClickListener {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onClick(view: View) {
      if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 76835).isSupported) {
  
          return
      }
      // A stored panel 5 falls back to panel 0; any other stored panel is restored as is
      val previous: Int? = fragment.previousPanel
      // For example, a stored 3 gives 3, while a stored 5 or a null both end as 0, the null
      // through the elvis fallback below.
      val integer: Int? = if (previous == null || previous != 5) fragment.previousPanel else 0
      val i: Int = 0
      KtvDialogFragmentV2.getKtvViewModel(fragment).tabIndex
          .setValue(integer ?: i)
  }
}
