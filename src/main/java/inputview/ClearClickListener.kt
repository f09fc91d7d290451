/*
 * Click handler that gives the clear listener, if one is set, the field's current text, and only
 * then empties the EditText.
 */
package inputview

import android.view.View
import com.bytedance.android.uicomponent.input.view.SingleLineInputView

internal class ClearClickListener(private val inputView: SingleLineInputView) : View.OnClickListener {
    override fun onClick(v: View?) {
        inputView.mOnClearListener?.onClear(inputView.mEditText.text.toString())
        inputView.mEditText.setText(null)
    }
}
