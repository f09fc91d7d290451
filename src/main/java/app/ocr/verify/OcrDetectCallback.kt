/*
 * Receives the host OCR result, reports it to VerifyTracker with the request's scene and an error
 * JSON, then passes the unchanged arguments on to the request's own ocrConfig callback.
 */
package app.ocr.verify

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.sdk.biz.feature.verify.tracking.VerifyTracker
import app.verify.request.BaseRequest
import app.verify.request.OcrRequest
import org.json.JSONObject
import java.util.HashMap

class OcrDetectCallback(@JvmField val params: HashMap<String, String>, @JvmField val request: BaseRequest) :
    IHostOCRApiProxy.OcrCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * ocr回调
     *
     * @param errCode       errCode
     * @param serverCode    serverCode
     * @param message       message
     * @param extraResponse extraResponse
     */
    override fun onOcrResult(errCode: Int, serverCode: Int, message: String?, extraResponse: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    errCode,
                    serverCode,
                    message,
                    extraResponse
                ), this, changeQuickRedirect, false, 10310
            ).isSupported
        ) return
        // The cast throws if request is not an OcrRequest, and OcrDetectHandler builds this only
        // from a request that passed an OcrRequest check.
        val ocrRequest = request as OcrRequest
        val action: String = ocrRequest.scene
        val errObj = JSONObject()
        errObj.put("errCode", errCode)
        errObj.put("server", serverCode)
        errObj.put("server", serverCode)
        // Tracking runs before forwarding, so the event is reported even if the ocrConfig callback
        // throws.
        VerifyTracker.reportOCRErrorEvent(errCode, action, ocrRequest, errObj)
        // The params map is not read here; the request's callback gets exactly what the host proxy
        // delivered.
        ocrRequest.ocrConfig.onOcrResult(errCode, serverCode, message, extraResponse)
    }
}
