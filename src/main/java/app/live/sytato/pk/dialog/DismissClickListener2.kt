/*
 * Click handler that dismisses the cancel-match dialog it was built with; when a Robust patch
 * reports isSupported, the patch handles the click instead.
 */
package app.live.sytato.pk.dialog

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener2(val dialog: PkCancelMatchDialog2) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 13879).isSupported
    ) {
      return
    }
    dialog.dismiss()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
