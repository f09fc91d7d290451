/*
 * Provides the step that turns the unsilence response into a Single for the next stage; its
 * element type is the ApiResponse of LinkedUserList that LinkSuccessConsumer casts its input to.
 */
package app.renberex.videotalk.panel

import app.interact.model.LinkedUserList
import com.bytedance.android.live.network.response.ApiResponse
import app.sytato.subscribe.RoomDataSyncHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Turns a raw response into a Single through RoomDataSyncHelper.sytaToUnsilence; shared as a
 * stateless INSTANCE.
 */
class LinkedUsersMapper : Function<Any, Single<ApiResponse<LinkedUserList>>> {
    @Throws(Exception::class)
    override fun apply(resp: Any): Single<ApiResponse<LinkedUserList>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(resp), this, changeQuickRedirect, false, 22114)
        if (result.isSupported) {
            return result.result as Single<ApiResponse<LinkedUserList>>
        }
        // Only the ApiResponse type is verified by this cast; the element type is not checked
        // until a consumer casts data.
        return RoomDataSyncHelper.sytaToUnsilence(resp as ApiResponse<LinkedUserList>)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = LinkedUsersMapper()
    }
}
