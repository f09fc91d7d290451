package app.indicator.shortterm

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** 白色文字，水平居中 */
val CenteredTextStyler: (TextView) -> Unit = {
    it.setTextColor(Color.WHITE)
    it.layoutParams = LinearLayout.LayoutParams::class.java
        .getConstructor(Int::class.java, Int::class.java)
        .newInstance(-2, -2)
        .apply { gravity = Gravity.CENTER_HORIZONTAL }
}
