/*
 * Confirm handler for a typed custom amount. It scales the input to the smallest currency unit and
 * finds the custom deal whose range holds that amount. It then fills in the deal's price and
 * diamond counts and hands the deal to the dialog's recharge flow.
 */
package app.recharge.custom

import android.text.TextUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.recharge2.CustomDeal
import live.recharge.util.RechargeEntranceUtils

class ExchangeConfirmClickListener(private val host: CustomRechargeDialog) : View.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 30908).isSupported) {
            return
        }
        val input = host.customInput
        // A missing input view or empty text leaves the click with no effect.
        if (input == null || TextUtils.isEmpty(input.text)) return
        val cash = input.text
        // The entered amount is scaled by 100 into the smallest currency unit.
        val numLong = if (cash != null) (cash.toString().toLong() * 100.0f).toLong() else 0L
        val list = host.customViewModel.orderList.value as MutableList<CustomDeal>?
        val selectedDeal = RechargeEntranceUtils.findRangeContaining(list, numLong)
        // Example: an input of 25 becomes 2500. With a diamondRatio of 10, the deal gets 25000
        // diamonds, and its total is 25000 plus its reward diamonds.
        if (selectedDeal != null) {
            selectedDeal.customPrice = numLong.toInt()
            selectedDeal.setPrice(numLong.toInt())
            selectedDeal.setDiamondCount((selectedDeal.diamondRatio * numLong).toInt())
            val diamondCount = selectedDeal.getDiamondCount()
            selectedDeal.setTotalDiamond(selectedDeal.getRewardDiamondCount() + diamondCount)
        }
        // When no deal's range contains the amount, null is still passed on.
        host.onRechargeClick(selectedDeal, false)
    }
}
