/*
 * Takes the result of the anchor-friends request that ApplyListPresenter.loadAnchorFriends
 * subscribes it to, casts it to an ApiResponse of GuestListResponse, and passes the data to the
 * presenter's view through showInviteInfo. A null response, null data or missing view is skipped,
 * and nothing is shown.
 */
package app.live.interact.invite

import app.sytato.scale.GuestListResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ApplyDetailConsumer<T>(private val presenter: ApplyListPresenter) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(guestListResponseApiResponse: T) {
        // When a Robust patch reports the call as supported, the patch has handled it and the body
        // is skipped.
        val p = PatchProxy.proxy(arrayOf<Any?>(guestListResponseApiResponse), this, changeQuickRedirect, false, 15573)
        if (p.isSupported) {
            return
        }

        var response: ApiResponse3<GuestListResponse>? = null

        if (guestListResponseApiResponse != null) {
            response = guestListResponseApiResponse as ApiResponse3<GuestListResponse>?
            val guestListResponse = response!!.data

            if (guestListResponse != null) {
                if (presenter.view != null) {
                    presenter.view.showInviteInfo(guestListResponse)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
