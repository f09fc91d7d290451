package ui.widget

import android.content.Context
import com.bytedance.common.utility.UIUtils

/**
 * The short message shown over a car-screen page (the report page's load error): [show] puts the
 * text up as a toast.
 */
class BidPanel(private val context: Context) {
    fun show(text: String) {
        UIUtils.displayToast(context, text)
    }
}
