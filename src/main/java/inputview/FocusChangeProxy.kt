/*
 * Relays EditText focus changes to the InputView's focus listener when one is set.
 */
package inputview

import android.view.View

internal class FocusChangeProxy(private val inputView: InputView) : View.OnFocusChangeListener{
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        inputView.mOnFocusChangeListener?.onFocusChange(view, hasFocus)
    }
}
