/*
 * Builds a single-line input view whose keyboard action key sends a confirm event to the page.
 * createView takes the superclass's edit text and installs an editor-action listener. When
 * isConfirmEnabled, that listener reports the text under "value", then hides the keyboard for
 * every accepted action except Next. configureEditText locks the view to one horizontally
 * scrolling line.
 */
package lynx.input

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.r.f.a.b.kLynxEventTypeCustomEvent
import g.r.f.r.b

open class LynxEditTextManager : LynxInputBase() {
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun createView(c: Context?): BackspaceEditText {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(c),
        this,
        changeQuickRedirect,
        false,
        111881
    )
    if (result.isSupported) {
      return result.result as BackspaceEditText
    }

    val editText = super.createView(c)
    editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
      ): Boolean {
        val actionResult = PatchProxy.proxy(
            arrayOf<Any?>(
                v, actionId, event
            ), this, changeQuickRedirect, false, 111878
        )
        if (actionResult.isSupported) {
          return actionResult.result as Boolean
        }

        when (actionId) {
          // These six actions continue, and any other action id returns false at once, with no
          // event and the keyboard left alone. Example: Search sends confirm, hides the keyboard
          // and returns true, while Next sends confirm but returns false.
          EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_UNSPECIFIED -> {
          }

          else -> return false
        }

        if (isConfirmEnabled) {
          val we = lynxContext
          val runtime = we.m
          val e = b(sign, "confirm")
          val ev = editText.getText()
          // Null text is stored as a null value.
          e.d.put(
              "value",
              ev?.toString()
          )
          runtime.a?.o(e)
          runtime.a(
              kLynxEventTypeCustomEvent,
              e
          )
        }

        // IME_ACTION_NEXT keeps the keyboard open and is not consumed
        if (actionId != EditorInfo.IME_ACTION_NEXT) {
          hideKeyboard()
          return true
        }
        return false
      }
    })
    // Clears any touch listener already set on the view, and the action key defaults to Done.
    editText.setOnTouchListener(null)
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
    return editText
  }

  override fun configureEditText(editText: EditText) {
    if (PatchProxy.proxy(arrayOf<Any?>(editText), this, changeQuickRedirect, false, 111879).isSupported) return
    editText.setLines(1)
    editText.setSingleLine(true)
    editText.setHorizontallyScrolling(true)
  }

}
