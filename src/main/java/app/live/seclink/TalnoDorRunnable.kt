/*
 * Runnable that sets a fixed text on a view's infoText label when run.
 */
package app.live.seclink

import android.widget.TextView
import com.bytedance.android.live.browser.webview.secLink.WebTalnoDorView

class TalnoDorRunnable(view: WebTalnoDorView, text: String) : Runnable {
    @JvmField
    val view: WebTalnoDorView = view
    @JvmField
    val text: String = text

    override fun run() {
        val textView: TextView? = view.infoText
        // A null label leaves nothing changed.
        textView?.text = text
    }
}
