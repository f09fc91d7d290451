/*
 * Reports a DS limit check's steps to RoomParamsReporter under one tag: the limit code with its
 * data, whether a phone is bound, and how SMS verification ended, with a failure's throwable
 * attached.
 */
package app.net.util.report

import app.live.stats.RoomParamsReporter

object DsLimitReporter {
    private const val TAG = "DSLimitInterceptor"

    @JvmStatic
    fun reportDsLimit(code: Int, data: Any?) {
        // A null data is sent as the text null.
        RoomParamsReporter.getInstance().reportInfoMap(TAG, mapOf("ds_limit_code" to code, "data" to data.toString()))
    }

    @JvmStatic
    fun hasBindPhone(hasPhone: Boolean) {
        RoomParamsReporter.getInstance().reportInfo(TAG, "has bind phone: $hasPhone")
    }

    @JvmStatic
    fun reportSmsVerifySuccess(ticket: String?) {
        RoomParamsReporter.getInstance().reportInfo(TAG, "sms verify success, ticket=$ticket")
    }

    @JvmStatic
    fun reportSmsVerifyFail(t: Throwable) {
        RoomParamsReporter.getInstance().reportErrorWithThrowable(TAG, "sms verify fail", t)
    }
}
