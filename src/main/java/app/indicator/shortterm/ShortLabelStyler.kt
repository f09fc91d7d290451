package app.indicator.shortterm

import android.graphics.Color
import android.widget.TextView
import app.common.util.ScreenUtils2

/** 短标签：黄字 + 白 hint + 最大宽度70dp + 单行 */
val ShortLabelStyler: (TextView) -> Unit = {
    it.setTextColor(Color.YELLOW)
    it.setHintTextColor(Color.WHITE)
    it.maxWidth = ScreenUtils2.dpToPxInt(70f)
    it.setSingleLine()
}
