/*
 * Forwards editor actions to the InputView's current listener and returns false when none is set,
 * so the action is left unconsumed.
 */
package inputview

import android.view.KeyEvent
import android.widget.TextView

internal class EditorActionProxy(private val inputView: InputView) : TextView.OnEditorActionListener{
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return inputView.mOnEditorActionListener?.onEditorAction(textView, actionId, keyEvent) ?: false
    }
}
