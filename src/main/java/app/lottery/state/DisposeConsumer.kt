/*
 * Rx consumer that disposes the widget's current disposable whenever any Unit signal arrives,
 * unless an installed Robust patch reports that it handled the call, in which case nothing is
 * disposed.
 */
package app.lottery.state

import com.bytedance.android.live.profit.lottery.LotteryHelperWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DisposeConsumer(
    private val widget: LotteryHelperWidget
) : Consumer<Unit> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Unit?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29325).isSupported) {
            return
        }
        widget.disposable.dispose()
    }
}
