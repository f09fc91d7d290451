/*
 * An RxJava Function that maps an unsilence response to a Single through
 * RoomDataSyncHelper.sytaToUnsilence. It makes the same call as ToSingleMapper, keeps no state,
 * and is shared through instance.
 */
package app.live.degrade

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.interact.model.LinkedUserList
import app.sytato.subscribe.RoomDataSyncHelper
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class UnsilenceStateMapper : Function<ApiResponse<LinkedUserList>, Single<ApiResponse<LinkedUserList>>> {

    companion object {

        /**
         * One stateless object serves every chain, so there is no need to create more.
         */
        @JvmField
        val instance: UnsilenceStateMapper = UnsilenceStateMapper()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(it: ApiResponse<LinkedUserList>): Single<ApiResponse<LinkedUserList>> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(it),
            this,
            changeQuickRedirect,
            false,
            24043
        )
        // A supporting patch supplies its own Single in place of the helper call.
        return if (proxy.isSupported) {
            proxy.result as Single<ApiResponse<LinkedUserList>>
        } else {
            RoomDataSyncHelper.sytaToUnsilence(it)
        }
    }
}
