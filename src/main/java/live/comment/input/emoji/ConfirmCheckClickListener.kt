/*
 * Toggles the dialog's check box whenever the label beside it is clicked, so tapping the text acts
 * like tapping the box, unless a patch registered in changeQuickRedirect handles the click.
 */
package live.comment.input.emoji

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 支付二次确认框的点击监听器
 */
class ConfirmCheckClickListener(private val dialog: PaymentConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 68478).isSupported) {
            return
        }
        dialog.checkBox().isChecked = !dialog.checkBox().isChecked
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
