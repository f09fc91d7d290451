package annie.widget

import android.view.View
import com.bytedance.android.annie.view.WebTalnoDorView

/** Shows the risk hint banner of a page with the given text. */
class RiskHintRunnable(private val view: WebTalnoDorView, private val text: String?) : Runnable {
    override fun run() {
        view.riskInfoText?.text = text ?: ""
        view.containerView?.visibility = View.VISIBLE
    }
}
