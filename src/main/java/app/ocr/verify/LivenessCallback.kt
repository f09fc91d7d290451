/*
 * Liveness-result callback handed to the host OCR proxy's startFaceLiveness; of its constructor
 * arguments only callbackRef is kept as a field, and it is the same Ref holder LivenessHandler
 * filled with the request's callback.
 */
package app.ocr.verify

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.internal.Ref
import app.live.patch2.ZhimaVerifyHelper
import app.verify.request.BaseRequest

class LivenessCallback(
    handler: LivenessHandler,
    context: IHostContext?,
    // 与LivenessHandler共享的结果回调引用
    @JvmField val callbackRef: Ref.ObjectRef<ZhimaVerifyHelper.VerifyResultCallback>,
    request: BaseRequest,
    proxy: IHostOCRApiProxy,
) : IHostOCRApiProxy.FaceLivenessCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
