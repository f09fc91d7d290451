/*
 * Turns a link-list response into the players that the presenter's view renders. It stops without
 * rendering when the response, its data or its user list is null.
 */
package interact.linklist

import app.sytato.platform.model.SytaToUsersResponse
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

internal class SytaToListConsumer<T>(private val presenter: LinkListPresenter) :
    Consumer<ApiResponse<SytaToUsersResponse>> {
    override fun accept(response: ApiResponse<SytaToUsersResponse>?) {
        if (response == null) {
            return
        }

        val SytaToUsersResponse = response.data?:return
        val sytaToUsers: List<LinkPlayerInfo > = SytaToUsersResponse?.users?: return

        // Calling run on the nullable view means nothing is filtered or rendered when there is no
        // view.
        presenter.view?.run {
            // Keeps players that have a user, a linkStatus other than 1 and a seatType of 1, so a
            // player with linkStatus 1 and seatType 1 is dropped.
            val internalLinkedPlayers: List<LinkPlayerInfo> = sytaToUsers.filter { it.user != null && 1 != it.linkStatus }.filter { it.seatType == 1 }
            renderSettings(internalLinkedPlayers)
        }
    }

}
