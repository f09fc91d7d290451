/*
 * Toggles the select state held in ExchangeConfirmDefaultView.mSelect, copies it into the shared
 * RECHARGE_SELECT_COMBINE_PAY setting and notifies the view's listener.
 */
package app.recharge.exchange4

import android.view.View
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.recharge.view.ExchangeConfirmDefaultView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExchangeSelectListener(private val exchangeConfirmView: ExchangeConfirmDefaultView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 31130).isSupported) return
        exchangeConfirmView.mSelectIcon
            ?.apply {
                // The icon is chosen from the old value before the flip: if mSelect is true, the
                // unselect icon is shown, then false is stored and passed on.
                this.setImageResource(if (exchangeConfirmView.mSelect) R.drawable.garvinia_recharge_balance_exchange_unselect else R.drawable.garvinia_recharge_balance_exchange_select)
            }
        exchangeConfirmView.mSelect = !exchangeConfirmView.mSelect
        LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.setValue(exchangeConfirmView.mSelect)
        exchangeConfirmView.mOnSelectClickListner
            ?.apply {
                this.onSelected(exchangeConfirmView.mSelect)
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
