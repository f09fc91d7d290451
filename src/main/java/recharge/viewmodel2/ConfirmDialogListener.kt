/*
 * Handles the selection callback of the exchange confirmation view. Each selection turns off the
 * stored RECHARGE_EXCHANGE_CONFIRM_SHOW_DIALOG setting, records the choice in checkedRef and posts
 * it to the view model's exchange switch LiveData.
 */
package recharge.viewmodel2

import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.recharge.recharge.view.ExchangeConfirmDefaultView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

// 更新 是否弹窗
class ConfirmDialogListener(
    @JvmField val viewModel: RechargeViewModel,
    @JvmField val checkedRef: Ref.BooleanRef
) : ExchangeConfirmDefaultView.OnSelectClickListener {

    override fun onSelected(element: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (element) 1 else 0).toByte()), this, changeQuickRedirect, false, 31205).isSupported) {
            return
        }
        // Written as false whether element is true or false.
        LiveSettingKeys2.RECHARGE_EXCHANGE_CONFIRM_SHOW_DIALOG.setValue(false)
        checkedRef.element = element
        viewModel.exchangeSwitchLiveData.postValue(element)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
