/*
 * Caps an exchange amount field at the available diamond count and publishes each accepted value
 * to the view model's balance. Any rejected edit is rewritten in place, which reruns this watcher
 * on the new text.
 */
package app.recharge.exchange2

import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import app.ui.util.SimpleTextWatcher
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExchangeTextWatcher(
    val editText: EditText,
    val controller: ExchangeInputController
) : SimpleTextWatcher() {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // If a patch handles this call, none of the logic below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(sequence, start, before, count), this, changeQuickRedirect, false, 30566).isSupported) {
            return
        }
        editText.requestFocus()
        // One leading zero is stripped per pass, so "012" becomes "12".
        if (sequence != null && sequence.startsWith("0")) {
            val sequence2 = sequence.subSequence(1, sequence.length)
            editText.setText(Editable.Factory.getInstance().newEditable(sequence2.toString()))
            return
        }
        val exchangeInfo: ExchangeInfo? = controller.mViewModel.exchangeInfoLiveData.value
        // Without exchange info the cap is 0, so any positive entry ends as empty text and a
        // posted 0.
        val maxDiamond: Int = exchangeInfo?.exchangeDiamond ?: 0
        if (TextUtils.isEmpty(sequence)) {
            controller.mViewModel.balanceLiveData.postValue(0L)
        } else {
            val balance: Long = sequence?.toString()?.toLong() ?: 0L
            if (balance == 0L) {
                editText.setText(Editable.Factory.getInstance().newEditable(""))
            }else if (balance > maxDiamond) {
                editText.setText(Editable.Factory.getInstance().newEditable(maxDiamond.toLong().toString()))
                // The rewrite runs this watcher again with the capped text, and that pass posts it.
                return
            }
            controller.mViewModel.balanceLiveData.postValue(balance)
        }
        // Moves the cursor to the end after each posted value.
        editText.setSelection(editText.text?.length ?: 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
