/*
 * Toggles the combine-pay choice on a BalanceExchangeView, using the stored
 * RECHARGE_SELECT_COMBINE_PAY setting as the current state, not a field on the view.
 */
package app.recharge.exchange4

import android.view.View
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.recharge.view.BalanceExchangeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BalanceSelectListener(private val balanceExchangeView: BalanceExchangeView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 31117).isSupported) return
        val isSelect: Boolean = LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.getValue()
        balanceExchangeView.mBalanceExchangeSelectIcon
            ?.apply {
                // The icon shows the new state: a stored true gives the unselect icon, because the
                // value is about to flip.
                this.setImageResource(if (isSelect) R.drawable.garvinia_recharge_balance_exchange_unselect else R.drawable.garvinia_recharge_balance_exchange_select)
            }
        LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.setValue(!isSelect)
        // The listener receives the new value, the same one just written to the setting.
        balanceExchangeView.mOnSelectListener
            ?.apply {
                this.onSelected(!isSelect)
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
