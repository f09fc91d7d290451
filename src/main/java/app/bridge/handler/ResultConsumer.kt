/*
 * Rx consumer for a successful JSON response to a bridge request made by EmptyBridgeHandler. It
 * first reads raw.status_code. For a code that CoinExchangeErrorHandler does not handle, it lets
 * RealNameVerifier fill a RequestError and shows either the coin_pay prompts or that error's
 * alert. It then sends the result to the page, converted with HybridConfig.toNumString when
 * presenter.numToString is set and with toString otherwise. Last, it reports success to
 * JsbReporter with the tag, the action and the request element.
 */
package app.bridge.handler

import android.text.TextUtils
import app.hybrid.config.HybridConfig
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.live.dslimit.CoinExchangeErrorHandler
import com.bytedance.android.live.network.response.ApiResponse
import app.spm.JsbReporter
import app.spm.CastStateObserver
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.live.network.response.RequestError
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import jsbridge.permission.BridgeContext
import kotlin.jvm.internal.Ref
import live.verify.ui.RealNameVerifier

class ResultConsumer(val presenter: EmptyBridgeHandler, val context: BridgeContext, val elementRef: Ref.ObjectRef<JsonObject?>, val logTag: String, val logAction: String) : Consumer<Any?> {

    override fun accept(response: Any?) {
        val result = response as JsonObject
        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 5755).isSupported) return
        val hostContext = context.context
        val element = elementRef.element

        // A static hook and a hook on the presenter can each take over the whole alert step. Even
        // then, the result is still sent and reported afterwards.
        if (!PatchProxy.proxy(arrayOf(presenter, result, hostContext, element), null, EmptyBridgeHandler.changeQuickRedirect, true, 5773).isSupported
                && !PatchProxy.proxy(arrayOf(result, hostContext, element), presenter, EmptyBridgeHandler.changeQuickRedirect, false, 5767).isSupported) {
            // 根据 raw.status_code 判断是否需要弹出错误提示
            val e = result.get("raw")?.asJsonObject?.get("status_code")?.asInt
            // A missing raw object or status_code skips the alert, and so does any code that
            // CoinExchangeErrorHandler.handleError accepts by returning true.
            if (e != null && !CoinExchangeErrorHandler.handleError(null, e, ApiResponse<Any>(), "", null)) {
                val error = RequestError()
                // RealNameVerifier may set error.alert, and only a non-empty alert leads to
                // showing anything.
                RealNameVerifier.handleError(null, e, "live_detail", error, null)
                if (error.alert.isNullOrEmpty().not()) {
                    // coin_pay 请求优先使用 raw.data.prompts 作为提示
                    val promptsResult = PatchProxy.proxy(arrayOf(element, result), presenter, EmptyBridgeHandler.changeQuickRedirect, false, 5769)
                    val prompts = if (promptsResult.isSupported) {
                        promptsResult.result as String?
                    } else {
                        // runCatching turns a missing or non-string request_source, or prompts
                        // value, into null instead of an exception.
                        val requestSource = runCatching { element?.get("request_source")?.asString }.getOrNull()
                        if (TextUtils.equals("coin_pay", requestSource)) {
                            runCatching {
                                result.get("raw")?.asJsonObject?.get("data")?.asJsonObject?.get("prompts")?.asString
                            }.getOrNull()
                        } else {
                            null
                        }
                    }
                    // Nothing is shown when the context has no Activity. prompts wins over
                    // error.alert: a "coin_pay" request with raw.data.prompts "Balance low" shows
                    // "Balance low", while any other source shows error.alert.
                    ActivityUtils.getActivity(hostContext)?.let {
                        ErrorToaster.showError(it, prompts ?: error.alert, ScreenUtils2.getString(R.string.garvinia_core_i_have_known))
                    }
                }
            }
        }

        // The string form is what goes back to the page; the static hook on the next line can
        // replace the send.
        val resultString = if (presenter.numToString) HybridConfig.toNumString(result) else result.toString()
        if (!PatchProxy.proxy(arrayOf(presenter, resultString), null, EmptyBridgeHandler.changeQuickRedirect, true, 5760).isSupported) {
            presenter.sendResult(resultString)
        }
        // The report reads elementRef.element again at this point and puts the original JsonObject
        // in its message.
        JsbReporter.reportJsbFetchResult(CastStateObserver.StateCode.SUCCESS.code, logTag, logAction, elementRef.element, "success", "result =  $result")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
