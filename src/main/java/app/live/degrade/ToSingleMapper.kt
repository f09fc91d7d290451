/*
 * An RxJava Function that maps an unsilence response to a Single through
 * RoomDataSyncHelper.sytaToUnsilence. It makes the same call as UnsilenceStateMapper and holds no
 * state, so the single instance can be reused.
 */
package app.live.degrade

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.interact.model.LinkedUserList
import app.sytato.subscribe.RoomDataSyncHelper
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class ToSingleMapper : Function<ApiResponse<LinkedUserList>, Single<ApiResponse<LinkedUserList>>> {

    companion object {

        /**
         * Shared singleton; the class keeps no per-call data, so one object fits every chain.
         */
        @JvmField
        val instance: ToSingleMapper = ToSingleMapper()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(it: ApiResponse<LinkedUserList>): Single<ApiResponse<LinkedUserList>> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(it),
            this,
            changeQuickRedirect,
            false,
            24032
        )
        // A supporting patch supplies its own Single in place of the helper call.
        return if (proxy.isSupported) {
            proxy.result as Single<ApiResponse<LinkedUserList>>
        } else {
            RoomDataSyncHelper.sytaToUnsilence(it)
        }
    }
}
