/*
 * Connects a recharge keypad to an EditText and the CashExchangeViewModel. Typed text is inserted
 * at the cursor, and delete removes the character before it. Confirm posts the field's number to
 * balanceLiveData, and vibrate gives a short buzz. editText must be set first; while it is null,
 * input, delete and confirm do nothing.
 */
package app.recharge.exchange2

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.widget.EditText
import app.common.util.ScreenUtils2
import app.recharge.exchange.CashExchangeViewModel
import live.recharge.input.RechargeKeyListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExchangeInputController(val mViewModel: CashExchangeViewModel) : RechargeKeyListener {
    var editText: EditText? = null

    override fun onInput(text: String) {
        if (PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 30568).isSupported) {
            return
        }
        editText?.let{
            val position = it.selectionEnd
            val editable = it.text
            // Inserts at selectionEnd, so with a range selected the text goes after the range
            // instead of replacing it.
            editable.insert(position, text)
        }
    }

    override fun vibrate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30569).isSupported) {
            return
        }
        val context = ScreenUtils2.getContext()
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The device vibrates for 15 milliseconds.
        vibrator.vibrate(15)
    }

    override fun onConfirm() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30573).isSupported) {
            return
        }
        editText?.let{
            // Empty text posts 0. Otherwise the whole text is parsed as a Long, so "120" posts
            // 120, and text with non-digits throws.
            if (TextUtils.isEmpty(it.text)) {
                mViewModel.balanceLiveData.postValue(0L)
            }else {
                mViewModel.balanceLiveData.postValue(it.text?.toString()?.toLong() ?: 0L)
            }
        }
    }

    override fun onDelete() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30572).isSupported) {
            return
        }
        editText?.let {
            val index = it.selectionEnd
            // With the cursor at the start of the field, nothing is deleted.
            if (index <= 0) {
                return
            }
            val editable = it.text
            // Removes the one character before the cursor; for example, cursor 3 in "120" deletes
            // the "0", leaving "12".
            editable.delete(index - 1, index)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
