/*
 * Passes the data of an ApiResponse<GuestListResponse> to the view's showInviteStatus; nothing is
 * shown when the response, its data or the view is null.
 */
package app.live.interact.invite

import app.sytato.scale.GuestListResponse
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 *
 * 接口返回的邀请信息交给 view 显示
 */

class InviteInfoConsumer<T : Any> constructor(private val presenter: AnchorInvitePresenter) : Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(response: T) {
        (response as ApiResponse<GuestListResponse>?)?.data?.let {
            presenter.view?.showInviteStatus(it)
        }
    }
}
