/*
 * A Runnable that asks the input method manager to show the soft keyboard for the editor's input
 * view.
 */
package lynx.input

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowKeyboardTask(private val editor: LynxInputBase) : Runnable {
  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 111892).isSupported) return
    val m = editor.lynxContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not made explicitly by the user.
    m.showSoftInput(
        LynxInputBase.inputView(editor),
        InputMethodManager.SHOW_IMPLICIT
    )
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
