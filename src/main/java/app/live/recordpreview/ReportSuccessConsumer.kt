/*
 * Success consumer for the room event report; it writes a log line and ignores the response body.
 */
package app.live.recordpreview

import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

object ReportSuccessConsumer : Consumer<ApiResponse3<Any?>?> {
    override fun accept(t: ApiResponse3<Any?>?) {
        LogUtils.error("LiveRecordPreviewDialog", "report success")
    }
}
