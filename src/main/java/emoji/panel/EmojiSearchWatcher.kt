/*
 * Forwards every text change, as a string or null, to a TextCallback, which feeds the emoji
 * panel's search.
 */
package emoji.panel

import android.text.Editable
import app.ui.util.SimpleTextWatcher
import emoji.span.listener.TextCallback

class EmojiSearchWatcher(private val callback: TextCallback) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        callback.onTextChanged(editable?.toString())
    }
}
