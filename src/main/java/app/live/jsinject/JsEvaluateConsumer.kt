package app.live.jsinject

import android.webkit.WebView
import io.reactivex.functions.Consumer

/**
 * Consumes JS strings emitted by {@link JsScriptSubscriber} and executes them
 * in the webview. Only String payloads are accepted; other types are ignored.
 * <p>
 * Input: JS string and target WebView.
 * Output: Executes JS in the WebView.
 */
class JsEvaluateConsumer<T>(webView: WebView) : Consumer<Any?> {

    @JvmField
    val webView: WebView = webView

    override fun accept(result: Any?) {
        if (result is String) {
            // The callback is null, so the script's return value is discarded.
            webView!!.evaluateJavascript(
                result
                , null
            )
        }
    }

}
