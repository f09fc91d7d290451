/*
 * Handles the continue button of a gift hint dialog: it reports a "continue" click, tells the
 * dialog's listener, then hides the dialog view.
 */
package app.gift.combo.dialog

import android.view.View
import app.common.util.setVisibilityGone
import com.bytedance.android.livesdk.gift.biggift.view.CustomGiftHintDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ContinueClickListener(dialog: CustomGiftHintDialog) : View.OnClickListener {
    val dialog: CustomGiftHintDialog = dialog

    final override fun onClick(v: View?) {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61444)
    if(proxy.isSupported) return
    CustomGiftHintDialog.reportRunoutPopupClick(this.dialog, "continue")
    // The listener runs before the view is hidden; a null listener only skips that call.
    var listener = this.dialog.onCustomGiftDialogListener;
    if (listener != null) {
        listener.onContinue();
    }
    this.dialog.setVisibilityGone()
   }  
   companion object {
   @JvmField
   var changeQuickRedirect: ChangeQuickRedirect?  = null
   
 }}
