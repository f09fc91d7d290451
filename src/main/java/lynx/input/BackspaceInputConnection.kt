/*
 * Wraps an input connection and offers each backspace to a listener before it reaches the wrapped
 * target. A backspace arrives either as a one-character delete before the cursor or as a DEL
 * key-down. When the listener returns true the call is consumed; otherwise it passes on unchanged.
 */
package lynx.input

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackspaceInputConnection(
  target: InputConnection?,
  mutable: Boolean
) : InputConnectionWrapper(null, mutable) {
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  interface OnBackspaceListener {
    fun onBackspace(): Boolean
  }

  override fun deleteSurroundingText(
    beforeLength: Int,
    afterLength: Int
  ): Boolean {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(
            beforeLength, afterLength
        ), this, changeQuickRedirect, false, 111858
    )
    if (result.isSupported) {
      return result.result as Boolean
    }

    // Example: (1, 0) asks the listener first, while (2, 0) or (1, 1) goes straight to the target.
    if (beforeLength == 1 && afterLength == 0) {
      val ret = listener?.onBackspace() ?: false
      if (ret) return true
    }
    return super.deleteSurroundingText(beforeLength, afterLength)
  }

  var listener: OnBackspaceListener? = null
  override fun sendKeyEvent(event: KeyEvent): Boolean {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(event),
        this,
        changeQuickRedirect,
        false,
        111859
    )
    if (result.isSupported) {
      return result.result as Boolean
    }

    // Only ACTION_DOWN is checked, so one press reaches the listener once and its ACTION_UP always
    // passes through.
    if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
      val ret = listener?.onBackspace() ?: false
      if (ret) return true
    }
    return super.sendKeyEvent(event)
  }

}
