/*
 * Writes verification outcomes to the log under the "VerifyTracker" tag: Alipay results,
 * certification queries, submissions, OCR errors and dialog actions, each as one key=value line.
 * OCR errors go to the error level and the rest to info. Nullable values print as "null" in the
 * line.
 */
package app.live.sdk.biz.feature.verify.tracking

import android.app.Activity
import app.logging.LogUtils
import app.verify.request.OcrRequest
import com.bytedance.android.live.core.verify.responbean.CertificationQuery
import g.a.a.b.o.x.certification.model.VerifyResponse
import org.json.JSONObject

object VerifyTracker {
    private const val TAG = "VerifyTracker"

    @JvmStatic
    fun logAlipayResult(type: String?, success: Boolean, isRecharge: Boolean, statusCode: Int, msg: String?, zhimaType: Int, response: VerifyResponse?) {
        // certStatus is the response's statusCode, or "null" with no response.
        LogUtils.info(TAG, "alipay result: type=$type success=$success recharge=$isRecharge status=$statusCode msg=$msg zhimaType=$zhimaType certStatus=${response?.statusCode}")
    }

    @JvmStatic
    fun reportQueryResult(isCertification: Boolean, statusCode: Int, zhimaType: Int, skipRecordVerify: Boolean, activity: Activity?, result: CertificationQuery?, msg: String?) {
        // passed comes from the query result, "null" when there is none.
        LogUtils.info(TAG, "query result: certification=$isCertification status=$statusCode zhimaType=$zhimaType skipRecord=$skipRecordVerify passed=${result?.passed} msg=$msg")
    }

    @JvmStatic
    fun reportSubmitResult(statusCode: Int, activity: Activity?, type: String?, response: VerifyResponse?, msg: String?) {
        LogUtils.info(TAG, "submit result: status=$statusCode type=$type certStatus=${response?.statusCode} msg=$msg")
    }

    @JvmStatic
    fun reportOCRErrorEvent(errCode: Int, action: String?, request: OcrRequest?, error: JSONObject?) {
        // The error object is printed as its JSON text.
        LogUtils.error(TAG, "ocr error: code=$errCode action=$action error=$error")
    }

    @JvmStatic
    fun track(code: Int, action: String?) {
        // Records which code and action the verify dialog reported.
        LogUtils.info(TAG, "verify dialog: code=$code action=$action")
    }
}
