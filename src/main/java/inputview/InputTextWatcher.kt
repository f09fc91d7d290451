/*
 * Passes all three TextWatcher events to the InputView's notify methods, so the view decides what
 * reaches its own watcher; the onTextChanged path there also refreshes the length counter.
 */
package inputview

import android.text.Editable
import android.text.TextWatcher

internal class InputTextWatcher(private val inputView: InputView) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        inputView.notifyAfterTextChanged(editable)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        inputView.notifyBeforeTextChanged(charSequence, start, count, after)
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        inputView.notifyOnTextChanged(charSequence, start, before, count)
    }
}
