/*
 * Handles taps on the board's delete button. It reads the send delegate from the board's view
 * model at the moment of the tap and calls its onDelete; if no delegate is set, the tap does
 * nothing.
 */
package emoji.pager

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import emoji.span.listener.PanelCallback

class CancelClickListener(private val board: ExpressionBoardView) :View.OnClickListener {
    override fun onClick(v: View?) {
        val proxy = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 12329)
        if (proxy.isSupported) {
            return
        }
        val delegate: PanelCallback? = board.viewModel.onCommentSendDelegate.value
        delegate?.onDelete()
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
