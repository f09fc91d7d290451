/*
 * Returns the TextView's text trimmed with every $ removed, so " $12 $ " becomes "12".
 */
package app.room.item

import android.widget.TextView

class TextContentSupplier(private val textView: TextView) : () -> String {
    override fun invoke(): String {
        var content = textView.text?.toString()?.trim() ?: ""
        while (content.isNotEmpty() && content.contains("$")) {
            content = content.replace("$", "").trim()
        }
        return content
    }
}
