/*
 * Passes the users list of an ApiResponse<SytaToUsersResponse> to the view's showPlayers; a null
 * response, data or view means nothing is shown.
 */
package app.live.interact.invite

import app.sytato.platform.model.SytaToUsersResponse
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 *
 * 获取申请列表成功的回调
 */

class PlayerListConsumer<T : Any>(private val presenter: ApplyListPresenter) : Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(response: T) {
        (response as ApiResponse<SytaToUsersResponse>?)?.data?.let {
            presenter.view?.showPlayers(it.users)
        }
    }
}
