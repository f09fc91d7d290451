package app.login.monitor

import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent.LoginStep2
import app.loading.ApiException
import app.network.request.util.ErrorUtils
import app.event.EventLogger
import org.json.JSONObject

/**
 * 扫码登录监控.
 *
 */
object ScanLoginMonitor {

    /**
     * 上报主业务成功
     */
    @JvmStatic
    fun reportSuccess(serviceKey: String, resultType: String) {
        reportResult(serviceKey, resultType)
    }

    /**
     * 上报主业务的异常
     * @param resultType: 可取 success,fail
     */
    @JvmStatic
    fun reportException(serviceKey: String, resultType: String, e: Exception?) {
        // The error code comes from e or its cause; a null e falls through to the network check or
        // unknown_error.
        reportResult(serviceKey, resultType,toErrorCode(e))
    }

    @JvmStatic
    fun reportResult(
        serviceKey: String,
        resultType: String,
        errorCode: String? = "no_error"
    ) {
        val params = JSONObject().apply {
            put("service_result_type", resultType)
            // A failure reported without a cause-derived code, or with the default, carries no
            // service_fail_type; a null code from toErrorCode is still put.
            if (resultType == "fail" && errorCode != "no_error")
                put("service_fail_type", errorCode)
        }
        EventLogger.logEvent(serviceKey, params, null, null)
    }

    /** The same as reportSuccess. */
    @JvmStatic
    fun report(serviceKey: String, resultType: String) {
        reportResult(serviceKey, resultType)
    }

    /** The same as reportEvent with an error code. */
    @JvmStatic
    fun reportError(serviceKey: String, resultType: String, errorCode: String) {
        reportResult(serviceKey, resultType, errorCode)
    }

    /** Reports a result (success, data_empty, ...) of serviceKey. */
    @JvmStatic
    fun reportEvent(serviceKey: String, resultType: String) {
        reportResult(serviceKey, resultType)
    }

    /** Reports the stage a lock page reached (waiting_to_show, should_show, ...). */
    @JvmStatic
    fun reportLockStage(serviceKey: String, stage: String) {
        reportResult(serviceKey, stage)
    }

    /**
     * 上报阶段性的成功
     */
    fun reportStageSuccess(stage: LoginStep2, resultType: String) {
        reportStageResult(stage, resultType)
    }

    /**
     * 上报阶段性成功或异常
     * @param resultType: 可取 success,fail
     */
    fun reportStageResult(
        stage: LoginStep2, // 阶段类型
        resultType: String,
        errorCode: String = "no_error"
    ) {
        val params = JSONObject().apply {
            // Unlike reportResult, the fail type is added whatever resultType is, so a success
            // with a code still carries it.
            if (errorCode != "no_error")
                put("service_fail_type", errorCode)
            // The key ends with a space, so an event for FETCH_QR_CODE gets the key "stage_fetch_qr "
            // and dashboards must match it exactly.
            put("stage_${stage.stageName} ", resultType)
        }
        EventLogger.logEvent("monitor_scan_login_v2", params, null, null)
    }

    /**
     * Exhaustive over LoginStep2; a new enum constant will not compile until it is mapped here.
     */
    private val LoginStep2.stageName: String
        get() = when (this) {
            LoginStep2.FETCH_QR_CODE -> "fetch_qr"
            LoginStep2.POLLING -> "qr_polling"
            LoginStep2.FETCH_USER_INFO -> "fetch_user"
        }

    private fun toErrorCode(e: Exception?): String? {
        val errorCode = when (e) {
            is ApiException -> e.errorCode
            else -> {
                // Only one level of cause is inspected; an ApiException nested deeper is reported
                // as network or unknown.
                when (val cause = e?.cause) {
                    is ApiException -> cause.errorCode
                    else -> when {
                        // cause 里面也没异常信息, 则按网络错误或未知错误上报
                        ErrorUtils.isNetworkError(AwemeApplication.getApplication(), e) -> "network_error"
                        else -> "unknown_error"
                    }
                }
            }
        }

        // Turns the errorCode of either ApiException into the reported string, so numeric codes
        // are sent as text.
        return errorCode?.toString()
    }

}
