/*
 * Unwraps an ApiResponse into the LiveStageInfo it carries, as an RxJava Function usable in a map
 * step.
 */
package app.live.schema.handler

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.episode.model.LiveStageInfo
import io.reactivex.functions.Function

object ResponseToDataMapper : Function<Any, LiveStageInfo> {

    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(response: Any): LiveStageInfo {
        val wrapper = (response as ApiResponse3<*>)
        val result = PatchProxy.proxy(arrayOf<Any?>(wrapper), this, changeQuickRedirect, false, 84761)
        if (result.isSupported) {
            return result.result as LiveStageInfo
        }
        // Throws if data is null or not a LiveStageInfo, and also if the input is not an
        // ApiResponse.
        return wrapper.data as LiveStageInfo
    }
}
