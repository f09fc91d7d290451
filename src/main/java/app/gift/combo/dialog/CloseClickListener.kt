/*
 * Handles the close button of a gift hint dialog by logging, reporting a "close" click and
 * forwarding to the dialog's listener.
 */
package app.gift.combo.dialog

import android.view.View
import app.logging.LogUtils
import com.bytedance.android.livesdk.gift.biggift.view.CustomGiftHintDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class CloseClickListener(dialog: CustomGiftHintDialog) : View.OnClickListener {
    val dialog: CustomGiftHintDialog = dialog

    final override fun onClick(v: View?) {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61445)
    if(proxy.isSupported) return
    LogUtils.info("CustomSpecialGiftEffects", "confirm dialog close")
    CustomGiftHintDialog.reportRunoutPopupClick(this.dialog, "close")
    // The listener is optional; when it is null the click is still logged and reported, and this
    // method leaves the dialog visible.
    var listener = this.dialog.onCustomGiftDialogListener;
    if (listener != null) {
        listener.onClose();
    }
   }  
   companion object {
   @JvmField
   var changeQuickRedirect: ChangeQuickRedirect?  = null
   
 }}
