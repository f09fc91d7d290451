/*
 * Casts the raw RxJava result to ApiResponse of SytaToUsersResponse. When both the result and its
 * data are non-null, it forwards the users to the presenter's view.showItems.
 */
package app.live.interact.invite

import app.sytato.platform.model.SytaToUsersResponse
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class InviteListConsumer<T>(val presenter: AnchorInvitePresenter) : Consumer<T> {
    override fun accept(t: T) {
        if (t == null) {
            return
        }
        (t as ApiResponse<SytaToUsersResponse>).data?.also {
            presenter.view?.showItems(it.users)
        }
    }
}
