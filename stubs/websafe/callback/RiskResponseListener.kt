// Stand-in for the web-safety SDK's risk listener (websafe.callback.RiskResponseListener): told the
// risk answer for a WebView's page (the SDK may call from any thread).
package websafe.callback

import android.webkit.WebView
import websafe.model.RiskResponse

interface RiskResponseListener {
    fun onRiskResponse(view: WebView?, response: RiskResponse?)
}
