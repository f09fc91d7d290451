package app.live.jsinject

import android.content.Context
import android.webkit.WebView
import app.core.ServiceLocator
import app.live.room.config.StreamResponse
import com.bytedance.android.live.network.api.INetworkService
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import live.util2.LiveUtils
import java.io.IOException

/**
 * Downloads a JavaScript resource, strips its leading block comment and wraps it
 * in an IIFE so it can be injected via {@link JsEvaluateConsumer}.
 * <p>
 * Input: WebView context and JS resource URL.
 * Output: Wrapped JS string emitted to the consumer for execution.
 */
class JsScriptSubscriber<T>(webView: WebView, jsPath: String) :
    ObservableOnSubscribe<Any?> {
    @JvmField
    val webView: WebView = webView
    @JvmField
    val jsPath: String = jsPath

    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {

        val context: Context = webView.getContext()
        var script: String
        // An empty path still emits a wrapper with an empty body rather than skipping emission.
        if (jsPath.isNullOrEmpty()) {
            script = ""
        } else {
            // Download the script synchronously.
            val berryService: INetworkService = ServiceLocator.getService(INetworkService::class.java)

            // Blocking call, so subscribe must run on a background scheduler; IOException
            // propagates to the rx error path.
            val httpResponse: StreamResponse = berryService.get(jsPath, null).execute()
            script = String(httpResponse.body, Charsets.UTF_8)
        }
        val builder: StringBuilder = LiveUtils.createBuilder(" javascript:(  function(){ ")
        // Comment removal happens before wrapping so the script body starts with code inside the
        // function.
        script = JsCacheKeyHelper.removeJsComment(script)
        emitter.onNext(
            LiveUtils.concat(
                builder, script, " } ", " )() "
            )
        )
    }

}
