/*
 * Pages through a user's favorite list in the teen profile for a given user and item id, and keeps
 * the server's invalid-item counters in step. The three invalid-item fields hold the values from
 * the latest filtered page and go back to the server as prevCount and prevHide, so each request
 * carries the previous response's counters. Loading starts at maxCursor 0 with 20 items and
 * continues from the held maxCursor with 10. filterAndUpdateAwemes swaps each item for the
 * instance AwemeManager returns. appendLoadMore merges a page into the held data, and applyRefresh
 * replaces that data outright. setItems can seed the list before any load.
 */
package app.teen.profile.list2

import app.feed.AwemeManager
import app.common.paging.AbsPagingModel
import app.profile.presenter.ProfileAwemeLoader
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import com.ss.android.ugc.aweme.teen.profile.api.model.TeenFavoriteListResponse

class FavoriteListModel : AbsPagingModel<Aweme, TeenFavoriteListResponse>() {
    /**
     * Both counters start at 0, so the first request sends zeros for prevCount and prevHide.
     */
    var invalidItemCount: Int = 0
    var hidingInvalidItem: Int = 0
    var invalidItemText = ""

    override fun checkParams(vararg params: Any?): Boolean {
        // Index 1 is read as the sec user id and index 2 as the item id, so fewer than three
        // params would fail in the load methods.
        return params.size >= 3
    }

    override fun getAwemes(): List<Aweme>? {
        return (data as? TeenFavoriteListResponse)?.items
    }

    fun setItems(list: List<Aweme>) {
        // An empty response is created when none is held, so hasMore and the cursors keep that new
        // object's defaults until a page arrives.
        if (data == null) {
            data = TeenFavoriteListResponse()
        }
        (data as? TeenFavoriteListResponse)?.items = list
    }

    override fun hasMore(): Boolean {
        return (data as? TeenFavoriteListResponse)?.hasMore == 1
    }

    override fun loadNextPage(vararg params: Any?): TeenFavoriteListResponse {
        val secUserId = params[1] as String
        val itemId = params[2] as String
        val pageData = data as? TeenFavoriteListResponse
        // When nothing is held yet, maxCursor falls back to 0.
        return fetchFavoriteList(
            secUserId,
            itemId,
            pageData?.maxCursor ?: 0,
            10,
            invalidItemCount,
            hidingInvalidItem
        )
    }

    override fun filterAndUpdateAwemes(page: TeenFavoriteListResponse): TeenFavoriteListResponse {
        var response = page
        response.setAwemeListRequestId()
        // The counters are copied before the empty check, so even a page with no items updates
        // them.
        invalidItemCount = response.invalidItemCount
        hidingInvalidItem = response.hidingInvalidItem
        invalidItemText = response.invalidItemText ?: ""

        val itemCount = response.items?.size ?: 0
        // Each entry is replaced with the instance AwemeManager returns, so anything reading the
        // page later sees that instance.
        for (i in itemCount - 1 downTo 0) {
            val aweme = response.items?.get(i)
            val newAweme = AwemeManager.getInstance().updateAweme(aweme)
            response.items?.set(i, newAweme)
        }

        // An empty page ends paging. Held data gets hasMore forced to 0, and when nothing is held
        // the empty page becomes the data.
        if (isEmptyResponse(response)) {
            if (data != null) {
                (data as TeenFavoriteListResponse).hasMore = 0
            } else {
                data = response
            }
            invalidItemCount = response.invalidItemCount
            hidingInvalidItem = response.hidingInvalidItem
            invalidItemText = response.invalidItemText ?: ""
        }
        return response
    }

    override fun isResultEmpty(page: TeenFavoriteListResponse): Boolean {
        return isEmptyResponse(page)
    }

    override fun appendLoadMore(page: TeenFavoriteListResponse) {
        // Besides the merged items and the cursor, the held invalid-item fields are overwritten
        // with this page's values. A null text is copied as is, while the model's own
        // invalidItemText turns null into an empty string.
        val response = page
        (data as? TeenFavoriteListResponse)?.items?.addAll(
            ProfileAwemeLoader.mergeAwemes(
                response.items,
                (data as? TeenFavoriteListResponse)?.items
            )
        )
        (data as? TeenFavoriteListResponse)?.maxCursor = response.maxCursor
        (data as? TeenFavoriteListResponse)?.hasMore = response.hasMore
        (data as? TeenFavoriteListResponse)?.invalidItemCount = response.invalidItemCount
        (data as? TeenFavoriteListResponse)?.hidingInvalidItem = response.hidingInvalidItem
        (data as? TeenFavoriteListResponse)?.invalidItemText = response.invalidItemText
    }

    override fun loadFirstPage(vararg params: Any?): TeenFavoriteListResponse {
        val secUserId = params[1] as String
        val itemId = params[2] as String
        // The first page sends the current counters, not zeros, so a refresh carries over the
        // values from earlier pages.
        return fetchFavoriteList(
            secUserId,
            itemId,
            0,
            20,
            invalidItemCount,
            hidingInvalidItem
        )
    }

    override fun applyRefresh(page: TeenFavoriteListResponse) {
        val response = page
        // The held data is replaced wholesale, which drops earlier pages together with their
        // maxCursor and counters.
        data = response
    }

    fun fetchFavoriteList(
        secUserId: String,
        itemId: String,
        maxCursor: Long,
        count: Int,
        prevCount: Int,
        prevHide: Int
    ): TeenFavoriteListResponse {
        // The API takes maxCursor first, so the arguments are passed in a different order from
        // this method's parameters.
        return TeenProfileApi.Companion.api().getFavoriteList(
            maxCursor,
            secUserId,
            itemId,
            count,
            prevCount,
            prevHide
        ).get()
    }

    fun isEmptyResponse(response: TeenFavoriteListResponse): Boolean {
        return response.items.isNullOrEmpty()
    }
}
