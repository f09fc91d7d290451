/*
 * Connects the custom recharge keyboard to the amount field and turns the confirmed amount into a
 * result for the view model. Key presses edit amountField at its cursor, and the AmountTextWatcher
 * added by addInputCallback posts the running balance. onConfirm matches the amount to a deal
 * range. While amountField is null, these calls do nothing.
 */
package live.recharge.deal

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.widget.EditText
import app.common.util.ScreenUtils2
import com.bytedance.android.live.recharge.view.keyboard.LiveRechargeKeyBoardView
import live.recharge.input.RechargeKeyListener
import live.recharge.util.RechargeEntranceUtils
import recharge.viewmodel2.ExchangeViewModel

class RechargeInputPresenter(val mViewModel: ExchangeViewModel) : RechargeKeyListener {
    var amountField: EditText? = null

    /** Key presses of the custom keyboard come to this presenter. */
    fun setKeyboardView(keyboardView: LiveRechargeKeyBoardView?) {
        keyboardView?.setKeyboardListener(this)
    }

    /**
     * Watches the amount field, posting each entry to the view model as balance, clamped to the
     * largest amount the deal ranges allow.
     */
    fun addInputCallback() {
        amountField?.let {
            it.addTextChangedListener(
                AmountTextWatcher(it, this, RechargeEntranceUtils.maxEndTime(mViewModel.orderList.value))
            )
        }
    }
    override fun onInput(text: String) {
        amountField?.let {
            val i = it.selectionEnd
            val editable = it.text
            // Inserts at the selection end, so any selected text is kept and the input goes after
            // it.
            editable.insert(i, text)
        }
    }

    override fun onDelete() {
        amountField?.let {
            val i: Int = it.selectionEnd
            // Removes the one character before the cursor; at position 0 nothing is deleted.
            if (i > 0) {
                val editable = it.text
                editable.delete(i - 1, i)
            }
        }
    }

    override fun onConfirm() {
        amountField?.let {
            if (TextUtils.isEmpty(it.text)) {
                mViewModel.result.postValue(null);
            } else {
                // Entered whole units are scaled by 100, so "12" becomes 1200.
                var diamond = (it.text?.toString()?.toLong()?.times(100f))?.toLong() ?: 0L

                RechargeEntranceUtils.findRangeContaining(this.mViewModel.orderList.value, diamond)
                    ?.apply {
                        // For 1200, the matched range gets price 1200, a diamond count of
                        // diamondRatio times 1200 truncated to Int, and a total that adds
                        // rewardDiamondCount.
                        this.customPrice = diamond.toInt()
                        setPrice(this.customPrice)
                        setDiamondCount((diamondRatio * this.customPrice).toInt())
                        setTotalDiamond(diamondCount + rewardDiamondCount)
                    }.let {
                        mViewModel.result.postValue(it)
                    }
            }
        }
    }

    override fun vibrate() {
        val systemService =
            ScreenUtils2.getContext()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 15 milliseconds.
        systemService.vibrate(15)
    }
}
