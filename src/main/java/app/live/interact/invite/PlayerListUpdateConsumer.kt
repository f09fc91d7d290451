/*
 * Passes the users of an ApiResponse<SytaToUsersResponse> to the view's showInvitees instead of
 * showPlayers; nothing happens if the response, data or view is null.
 */
package app.live.interact.invite

import app.sytato.platform.model.SytaToUsersResponse
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 *  获取已邀请列表的处理逻辑
 */
class PlayerListUpdateConsumer<T : Any>(private val presenter: ApplyListPresenter) : Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(response: T) {
        (response as ApiResponse<SytaToUsersResponse>?)?.data?.let {
            presenter.view?.showInvitees(it.users)
        }
    }
}
