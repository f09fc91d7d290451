/*
 * Handles the cancel button. It calls onCancel when a cancel callback is set, then closes the
 * sheet through ActionSheet.dismiss, which marks the sheet dismissed so the dismiss listener does
 * not report the cancel a second time.
 */
package app.actionsheet

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelClickListener(val sheet: ActionSheet) : View.OnClickListener {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onClick(v: View) {
    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 92484).isSupported) return
    sheet.cancelListener?.onCancel()
    ActionSheet.dismiss(sheet)
  }




}
