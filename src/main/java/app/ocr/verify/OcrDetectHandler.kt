/*
 * Starts OCR card detection for an OcrRequest, which needs the request's ocrConfig callback plus
 * the host OCR proxy, user service and context from ServiceLocator. When all are present it sets
 * scene, mode and ticket as user info and calls doOCRDetect with an OcrDetectCallback. Otherwise
 * it reports an error straight to ocrConfig.
 */
package app.ocr.verify

import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.a.a.b.o.x.certification.dispatch.VerifyCallback
import app.verify.request.BaseRequest
import app.verify.request.OcrRequest
import app.core.ServiceLocator
import java.util.HashMap

class OcrDetectHandler : VerifyCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResult(request: BaseRequest?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(request),
                this,
                changeQuickRedirect,
                false,
                10311
            ).isSupported
        ) return
        // Null and non-OcrRequest requests return without calling any callback.
        if (request !is OcrRequest) return
        val ocrRequest = request as OcrRequest
        val config: IHostOCRApiProxy.OcrCallback? = ocrRequest.ocrConfig
        // Without ocrConfig the outcome cannot be reported, so the request is dropped with no
        // callback.
        if (config != null) {
            val proxy: IHostOCRApiProxy? = ServiceLocator.getService(
                IHostOCRApiProxy::class.java
            )
            val user: IUserService? = ServiceLocator.getService(IUserService::class.java)
            val context: IHostContext? = ServiceLocator.getService(
                IHostContext::class.java
            )
            // The user service is only checked for presence and is not used further.
            if (proxy != null && user != null && context != null) {
                val usrInfo = HashMap<String, String>()
                usrInfo["scene"] = ocrRequest.scene
                usrInfo["mode"] = ocrRequest.mode
                usrInfo["ticket"] = ocrRequest.ticket
                // The same map is set on the proxy and handed to OcrDetectCallback.
                proxy.setUsrInfo(usrInfo)
                proxy.doOCRDetect(
                    ocrRequest.context, ocrRequest.cardSide, ocrRequest.cardType,
                    OcrDetectCallback(usrInfo, request)
                )
            } else {
                // Both codes are -10000 with message error_ocr_system and no extra response, and
                // no VerifyTracker event is sent on this path.
                config.onOcrResult(
                    -10000,
                    -10000, "error_ocr_system", null
                )
            }
        }
    }
}
