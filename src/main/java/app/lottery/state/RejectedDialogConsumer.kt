/*
 * For a Rejected lottery state, shows the rejection dialog with its reject info in the widget's
 * context, but only to the anchor; audiences, and a null anchor flag, get no dialog.
 */
package app.lottery.state

import com.bytedance.android.live.profit.lottery.LotteryHelperWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RejectedDialogConsumer(
    private val widget: LotteryHelperWidget
) : Consumer<LotteryState.Rejected> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: LotteryState.Rejected) {
        // A Robust patch that reports support skips the dialog entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29324).isSupported) {
            return
        }
        val isAnchor = widget.dataContext.isAnchor.value == true
        if (isAnchor) {
            RejectedDialogHelper.showRejectedDialog(widget.context, t.rejectInfo)
        }
    }
}
