/*
 * Routes this edit text's keyboard traffic through a single BackspaceInputConnection so a listener
 * can intercept backspace. The wrapper is built once in init without a target, and each
 * onCreateInputConnection call retargets it at the superclass's fresh connection, so a listener
 * set once outlives keyboard reconnections.
 */
package lynx.input

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.appcompat.widget.AppCompatEditText as j_2

class BackspaceEditText(context: Context) : j_2(context, null) {
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  private var inputConnection: BackspaceInputConnection? = null
  fun setBackSpaceListener(l: BackspaceInputConnection.OnBackspaceListener?) {
    if (PatchProxy.proxy(arrayOf<Any?>(l), this, changeQuickRedirect, false, 111853).isSupported) return
    inputConnection?.listener = l
  }

  override fun onCreateInputConnection(info: EditorInfo?): InputConnection? {
    val result = PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 111857)
    if (result.isSupported) {
      return result.result as InputConnection?
    }
    val conn: InputConnection? = super.onCreateInputConnection(info)
    // With no real connection, null is returned and the wrapper keeps its old target.
    if (conn == null) return null
    try {
      inputConnection?.setTarget(conn)
    } catch (e: SecurityException) {
      return null
    }
    return inputConnection
  }

  init {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 111855).isSupported) {
      inputConnection = BackspaceInputConnection(
          null,
          true
      )
    }
  }
}
