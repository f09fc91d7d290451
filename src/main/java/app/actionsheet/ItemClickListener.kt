/*
 * Handles a tap on a row bound to one ActionItem. It passes that item to the sheet's result
 * callback if one is set, then closes the sheet through ActionSheet.dismiss. That call marks the
 * sheet dismissed, so the close is not also reported as a cancel.
 */
package app.actionsheet

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ItemClickListener(val item: ActionItem, val sheet: ActionSheet, context: Context?, val container: LinearLayout) : View.OnClickListener {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onClick(v: View) {
    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 92483).isSupported) return
    sheet.itemListener?.onResult(item)
    ActionSheet.dismiss(sheet)
  }



}
