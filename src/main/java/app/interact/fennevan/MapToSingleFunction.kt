/*
 * RxJava mapper that turns an API response carrying RtcInfo and InteractInfo into the Single
 * produced by RoomDataSyncHelper.syncRoomInfo. Because it returns a Single, it fits a flatMap step
 * in a response chain.
 */
package app.interact.fennevan

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.functions.Function
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.sytato.subscribe.RoomDataSyncHelper

object MapToSingleFunction : Function<ApiResponse3<RtcInfo, InteractInfo?>, Single<out ApiResponse3<RtcInfo, InteractInfo?>>> {
    override fun apply(response: ApiResponse3<RtcInfo, InteractInfo?>): Single<out ApiResponse3<RtcInfo, InteractInfo?>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 22704)
        if (result.isSupported)
            // This is an unchecked cast, so the patched result must already be a Single of the
            // same response type.
            return result.result as Single<out ApiResponse3<RtcInfo, InteractInfo?>>

        // The response is passed on unchanged, and any change or delay comes from syncRoomInfo.
        return RoomDataSyncHelper.syncRoomInfo(response)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
