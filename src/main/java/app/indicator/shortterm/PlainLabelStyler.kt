package app.indicator.shortterm

import android.graphics.Color
import android.widget.TextView

/** 标签：黄色文字 + 白色 hint + 单行 */
@Suppress("unused")
val PlainLabelStyler: (TextView) -> Unit = {
    it.setTextColor(Color.YELLOW)
    it.setHintTextColor(Color.WHITE)
    it.setSingleLine()
}
