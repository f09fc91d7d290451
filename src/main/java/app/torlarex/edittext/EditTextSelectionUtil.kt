/*
 * Moves an EditText's cursor to the end of its current text, logging rather than rethrowing any
 * exception from setSelection.
 */
package app.torlarex.edittext

import android.widget.EditText
import app.live.keyboard.KeyboardLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EditTextSelectionUtil {
    @JvmStatic
    fun setCursorToEnd(text: EditText?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), null, changeQuickRedirect, true, 51347).isSupported) {
            return
        }
            try {
                // A null EditText does nothing; a null text places the cursor at 0.
                text?.setSelection(text.getText()?.length ?: 0)
            } catch (e: Exception) {
                KeyboardLog.logError("setSelection", e)
            }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
