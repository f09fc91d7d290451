package app.compat

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * AndroidX compat calls used by the views.
 */
object AndroidXkt {
    @JvmStatic
    fun setTextAppearance(textView: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(textView, styleRes)
    }
}
