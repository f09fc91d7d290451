/*
 * Click handler that closes the given cancel-match dialog when tapped, unless a Robust patch
 * claims the click first through PatchProxy.
 */
package app.live.sytato.pk.dialog

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelPkClickListener(val dialog: PkCancelMatchDialog2) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 13881).isSupported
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
