package app.renberex.videotalk.panel

import app.interact.model.LinkedUserList
import com.bytedance.android.live.network.response.ApiResponse
import app.live.linkutil.listV3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Turns a raw response into a Single through listV3; shared as a stateless INSTANCE.
 */
class LinkedUsersMapper : Function<Any, Single<LinkedUserList>> {
    @Throws(Exception::class)
    override fun apply(resp: Any): Single<LinkedUserList> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(resp), this, changeQuickRedirect, false, 22114)
        if (result.isSupported) {
            return result.result as Single<LinkedUserList>
        }
        // Unchecked generic cast: only ApiResponse is checked at runtime.
        return listV3(resp as ApiResponse<LinkedUserList>)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = LinkedUsersMapper()
    }
}
