/*
 * An RxJava Function that maps a silence response to a Single by passing it to
 * RoomDataSyncHelper.silence, so a chain can flatMap the network result into that step. The class
 * keeps no state, so the shared instance can serve every chain.
 */
package app.live.degrade

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.interact.model.LinkedUsersInfo
import app.sytato.subscribe.RoomDataSyncHelper
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class SilenceStateMapper : Function<ApiResponse<LinkedUsersInfo>, Single<ApiResponse<LinkedUsersInfo>>> {

    companion object {

        /**
         * Shared singleton; since there are no fields, reuse across subscriptions is harmless.
         */
        @JvmField
        val instance: SilenceStateMapper = SilenceStateMapper()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(it: ApiResponse<LinkedUsersInfo>): Single<ApiResponse<LinkedUsersInfo>> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(it),
            this,
            changeQuickRedirect,
            false,
            24029
        )
        // A supporting patch supplies its own Single in place of the helper call.
        return if (proxy.isSupported) {
            proxy.result as Single<ApiResponse<LinkedUsersInfo>>
        } else {
            RoomDataSyncHelper.silence(it)
        }
    }
}
