/*
 * Handles taps on the red send button. It reads the send delegate from the board's view model at
 * the moment of the tap and calls its onSend; if no delegate has been set, nothing happens.
 */
package emoji.pager

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import emoji.span.listener.PanelCallback

class SendClickListener(private val board: ExpressionBoardView) :View.OnClickListener {
    override fun onClick(v: View?) {
        val proxy = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 12328)
        if (proxy.isSupported) {
            return
        }
        val delegate: PanelCallback? = board.viewModel.onCommentSendDelegate.value
        if (delegate != null) {
            delegate.onSend()
        }
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
