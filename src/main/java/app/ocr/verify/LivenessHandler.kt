/*
 * Starts face-liveness verification for a NameVerifyRequest by looking up the host OCR proxy and
 * context, setting theme and user info, logging the SDK start and launching liveness with a
 * LivenessCallback. A missing service reports failure to the request's callback at once.
 */
package app.ocr.verify

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import live.room.sdk.core.certification.theme.VerifyThemeHelper
import g.a.a.b.o.x.certification.dispatch.VerifyCallback
import app.live.patch2.ZhimaVerifyHelper
import app.verify.request.BaseRequest
import app.verify.request.NameVerifyRequest
import app.core.ServiceLocator
import java.util.HashMap

class LivenessHandler : VerifyCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResult(request: BaseRequest?) {
        // When PatchProxy reports the call as supported, the rest of the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 10307).isSupported) {
            return
        }
        // Null and other request types return without calling any callback.
        if (request !is NameVerifyRequest) return
        val nameVerifyRequest = request as NameVerifyRequest
        // Holding the callback in a Ref lets LivenessCallback read the same holder that is filled
        // here.
        val callbackRef = Ref.ObjectRef<ZhimaVerifyHelper.VerifyResultCallback>()
        callbackRef.element = nameVerifyRequest.callback
        val proxy: IHostOCRApiProxy? = ServiceLocator.getService(IHostOCRApiProxy::class.java)
        val context: IHostContext? = ServiceLocator.getService(IHostContext::class.java)
        // A missing context fails with an empty result map before the proxy is touched.
        if (context == null) {
            callbackRef.element.onResult(false, HashMap())
            return
        }
        if (proxy != null) {
            proxy.setTheme(VerifyThemeHelper.getVideoTheme())
            val usrInfo = HashMap<String, String>()
            usrInfo["scene"] = nameVerifyRequest.scene
            usrInfo["mode"] = nameVerifyRequest.mode
            usrInfo["ticket"] = nameVerifyRequest.ticket
            // 日志：验证sdk开始
            ZhimaVerifyHelper.logForVerifiedSdkStart(
                nameVerifyRequest.channel,
                nameVerifyRequest.extras,
                2,
                nameVerifyRequest.sourceType
            )
            // liveness_type must be added before setUsrInfo below, or the proxy never sees it.
            if (nameVerifyRequest.needResult) {
                usrInfo["liveness_type"] = "reflection"
            }
            proxy.setUsrInfo(usrInfo)
            proxy.startFaceLiveness(
                nameVerifyRequest.context,
                nameVerifyRequest.realName,
                nameVerifyRequest.certId,
                LivenessCallback(this, context, callbackRef, nameVerifyRequest, proxy)
            )
        } else {
            // A missing proxy fails the same way as a missing context, with an empty result map.
            callbackRef.element.onResult(false, HashMap())
        }
    }
}
