/*
 * Runnable that writes the given text, which may be null, into the view's riskInfoText TextView
 * when run; it does nothing when that TextView is null or when PatchProxy handles the call.
 */
package app.talnodor

import android.widget.TextView
import com.bytedance.android.annie.view.WebTalnoDorView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TalnoDorUpdater(private val view: WebTalnoDorView, private val text: String?) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2013).isSupported) {
            return
        }
        val textView: TextView? = view.riskInfoText
        textView?.text = text
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
