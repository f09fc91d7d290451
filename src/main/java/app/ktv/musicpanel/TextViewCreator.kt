/*
 * A () -> TextView supplier that builds a fresh TextView from the captured context, attrs and
 * style on each call.
 */
package app.ktv.musicpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

internal class TextViewCreator(
    private val context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int
) : () -> TextView {
    override fun invoke(): TextView {
        return TextView(context, attrs, defStyleAttr)
    }
}
