/*
 * Logs a debug line for every leave response, ignoring its content, including a null response.
 */
package vs.cache.progress

import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

object LeaveSuccessConsumer : Consumer<ApiResponse3<String>> {
    override fun accept(t: ApiResponse3<String>?) {
        LogUtils.debug("VSVideoProgressUtil", "leave success")
    }
}
