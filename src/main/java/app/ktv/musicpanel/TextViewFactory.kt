/*
 * Same construction as TextViewCreator: each invoke returns a new TextView built from the stored
 * constructor arguments.
 */
package app.ktv.musicpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

// 创建并返回一个TextView实例
internal class TextViewFactory(
    private val context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int
) : () -> TextView {
    override fun invoke(): TextView {
        return TextView(context, attrs, defStyleAttr)
    }
}
