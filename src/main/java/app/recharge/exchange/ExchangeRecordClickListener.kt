/*
 * Click handler that asks the dialog's view model to load the exchange list again. Nothing is
 * reloaded when a patch in changeQuickRedirect handles the click.
 */
package app.recharge.exchange

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后重新加载数据的监听器
 */
class ExchangeRecordClickListener(private val panel: CashExchangeDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击回调
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30486).isSupported) {
            return
        }
        panel.getViewModel().loadExchangeList()
    }
}
