/*
 * Handles a successful refresh response. It clears the loading state and replaces the view's list
 * with the returned items, plus NoMoreItem when no pages remain. Then it advances the page and
 * reports through handleLoadResult.
 */
package live.roommanage.ban

import app.kickout.response.BannedUsersResponse
import app.live.roommanage.ui.NoMoreItem
import io.reactivex.functions.Consumer

class LoadSuccessConsumer(private val pc: BanListPresenter) : Consumer<Any> {

  override fun accept(response: Any) {
    val response = response as BannedUsersResponse
    BanListPresenter.setLoadingState(pc, false)
    val kickedOutList = response.extra?.items ?: emptyList()
    val kickedOutItems = u.a.a.d()
    kickedOutItems.addAll(kickedOutList)

    if (response.extra?.hasMore != true) {
      kickedOutItems.add(NoMoreItem())
    }
    pc.view.setListData(kickedOutItems)
    pc.page++
    BanListPresenter.handleLoadResult(pc, response.extra)
  }

}
