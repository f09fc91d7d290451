/*
 * Turns each edit of the amount field into a balance in hundredths, which it posts to the
 * presenter's view model. It also strips leading zeros and clamps entries above maxAmount.
 */
package live.recharge.deal

import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import app.ui.util.SimpleTextWatcher

/**
 * 充值输入框监听器
 */
class AmountTextWatcher internal constructor(
    private val amountField: EditText,
    private val presenter: RechargeInputPresenter, private val maxAmount: Int
) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.startsWith("0")) {
            // Setting the text runs this watcher again with the stripped value, and that second
            // run posts the balance, so this one returns. For example, "05" becomes "5", which
            // posts 500.
            amountField.setText(Editable.Factory.getInstance().newEditable(s.subSequence(1, s.length).toString()))
            return
        }
        if (TextUtils.isEmpty(s)) {
            presenter.mViewModel.balance.postValue(0L)
        } else {
            var diamond = (s.toString().toLong() * 100f).toLong()
            if (diamond == 0L) {
                amountField.setText(Editable.Factory.getInstance().newEditable(""))
            } else if (diamond > maxAmount) {
                diamond = maxAmount.toLong()
                amountField.setText(Editable.Factory.getInstance().newEditable((diamond / 100f).toLong().toString()))
                amountField.setSelection(amountField.text?.length ?: 0)
            }
            presenter.mViewModel.balance.postValue(diamond)
        }
    }
}
