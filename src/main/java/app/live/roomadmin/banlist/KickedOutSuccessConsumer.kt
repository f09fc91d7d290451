package app.live.roomadmin.banlist

import app.kickout.response.KickedOutPage
import app.kickout.response.KickedOutResponse
import app.live.roommanage.ui.NoMoreItem
import io.reactivex.functions.Consumer

/**
 * Appends the next page to what is already shown. It calls setLoadingMore(false) before reading
 * the response. A null page is treated as an empty one.
 */
class KickedOutSuccessConsumer<T>(private val presenter: BanListPresenter) : Consumer<KickedOutResponse> {

    override fun accept(response: KickedOutResponse?) {
        presenter.setLoadingMore(false)
        val page = response!!.extra as KickedOutPage?
        val list = page?.items ?: listOf()
        val newItems = u.a.a.d()
        newItems.addAll(list)
        if (page == null || !page.hasMore) {
            newItems.add(NoMoreItem())
        }
        presenter.view.setListData(newItems)
        // pageIndex goes up by one per appended page, even when the page came back empty.
        ++presenter.pageIndex
        presenter.updateLoadMoreState(page)
    }
}
