/*
 * Stateless singleton for the auction-fail dialog button; any click dismisses it.
 */
package app.interact.audience2

import android.content.DialogInterface

/**
 * 点击后关闭弹窗的监听器
 */
object DismissPopupListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
