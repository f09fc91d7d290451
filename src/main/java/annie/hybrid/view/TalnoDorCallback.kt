/*
 * Shows or hides the fragment's talnoDorView according to a RiskResponse. The listener callback
 * does no view work itself: it posts a Runnable to fragment.handler. That Runnable either shows
 * the view and posts a RiskHintRunnable carrying the banner text, or posts a second Runnable that
 * hides the view. Each of these three steps first asks PatchProxy, through the shared
 * changeQuickRedirect, whether a patch takes it.
 */
package annie.hybrid.view

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import annie.widget.RiskHintRunnable
import com.bytedance.android.annie.view.WebTalnoDorView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import websafe.callback.RiskResponseListener
import websafe.model.RiskResponse

/**
 * 安全风险提示回调 — 根据风险检测结果显示或隐藏风险提示 View。
 */
class TalnoDorCallback(private val fragment: AnnieFragment) : RiskResponseListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onRiskResponse(view: WebView?, response: RiskResponse?) {
        if (PatchProxy.proxy(
                arrayOf(view, response),
                this, changeQuickRedirect, false, 941
            ).isSupported
        ) {
            return
        }
        // If fragment.handler is null, the response is dropped and the view keeps its current
        // visibility.
        fragment.handler?.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf(),
                        this, changeQuickRedirect, false, 940
                    ).isSupported
                ) {
                    return
                }
                val b1 = response
                // Both conditions are needed to show the hint. A null response, or hasRisk with
                // null or empty banner text, falls through to hiding the view.
                if (b1 != null && b1.hasRisk && !TextUtils.isEmpty(b1.bannerText)) {
                    fragment.talnoDorView?.visibility = View.VISIBLE
                    val view1 = fragment.talnoDorView
                    if (view1 != null) {
                        val f = b1.bannerText
                        // The banner text is handed on only if WebTalnoDorView's own hook with
                        // index 2016 takes no patch. The view has been made visible either way,
                        // and nothing is posted when containerView is null.
                        if (!PatchProxy.proxy(arrayOf(f), view1, WebTalnoDorView.changeQuickRedirect,
                                false, 2016
                            ).isSupported
                        ) {
                            view1.containerView?.post(RiskHintRunnable(view1, f))
                        }
                    }
                } else {
                    // Hiding is posted to talnoDorView itself, so nothing happens when it is null,
                    // and the field is read again when the Runnable runs.
                    fragment.talnoDorView?.post(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(
                                    arrayOf(),
                                    this, changeQuickRedirect, false, 939
                                ).isSupported
                            ) {
                                return
                            }
                            fragment.talnoDorView?.visibility = View.GONE
                        }
                    })
                }
            }
        })
    }
}
