/*
 * Pages through a user's posted videos for the teen profile by calling TeenProfileApi with a
 * cursor and a page size. loadFirstPage asks for 20 items from cursor 0, and loadNextPage asks for
 * 10 from the cursor of the held response. filterAndUpdateAwemes passes a page's items to
 * AwemeManager and ends paging on an empty page. appendLoadMore folds a page into the held data
 * and copies its cursor and hasMore. The held data is the state that getAwemes and hasMore read.
 */
package app.teen.profile.list2

import app.feed.AwemeManager
import app.common.paging.AbsPagingModel
import app.profile.presenter.ProfileAwemeLoader
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi
import com.ss.android.ugc.aweme.teen.profile.api.model.UserAuthorPostResponse

class AuthorPostListModel : AbsPagingModel<Aweme, UserAuthorPostResponse>() {
    override fun checkParams(vararg params: Any?): Boolean {
        // Both load methods read params[1] as the sec user id, so fewer than two params would fail
        // there.
        return params.size >= 2
    }

    override fun getAwemes(): List<Aweme>? {
        return (data as? UserAuthorPostResponse)?.items
    }

    fun setItems(list: List<Aweme>) {

    }

    override fun hasMore(): Boolean {
        // The server marks more pages with the integer 1; any other value, or no held data, reads
        // as no more.
        return (data as? UserAuthorPostResponse)?.hasMore == 1
    }

    override fun loadNextPage(vararg params: Any?): UserAuthorPostResponse {
        val secUserId = params[1] as String
        val pageData = data as? UserAuthorPostResponse
        // When no response is held yet, the cursor falls back to 0.
        return fetchWorkList(
            secUserId,
            pageData?.cursor ?: 0,
            10
        )
    }

    override fun filterAndUpdateAwemes(page: UserAuthorPostResponse): UserAuthorPostResponse {
        var response = page
        response.setAwemeListRequestId()

        val itemCount = response.items?.size ?: 0
        // Each item goes to the shared AwemeManager, but the return value is not stored, so the
        // page keeps its own item references.
        for (i in 0 until itemCount) {
            val aweme = response.items?.get(i)
            AwemeManager.getInstance().updateAweme(aweme)
        }

        // An empty page ends paging. If data is already held, hasMore is forced to 0 so hasMore()
        // returns false. If none is held, the empty page becomes the data, so getAwemes returns
        // its empty or null list.
        if (isEmptyResponse(response)) {
            if (data != null) {
                (data as UserAuthorPostResponse).hasMore = 0
            } else {
                data = response
            }
        }
        return response
    }

    override fun isResultEmpty(page: UserAuthorPostResponse): Boolean {
        return isEmptyResponse(page)
    }

    override fun appendLoadMore(page: UserAuthorPostResponse) {
        // mergeAwemes gets the new items and the held ones, and its result is appended to the held
        // list. With no held data the whole method does nothing, including the cursor update.
        val response = page
        (data as? UserAuthorPostResponse)?.items?.addAll(
            ProfileAwemeLoader.mergeAwemes(
                response.items,
                (data as? UserAuthorPostResponse)?.items
            )
        )
        (data as? UserAuthorPostResponse)?.cursor = response.cursor
        (data as? UserAuthorPostResponse)?.hasMore = response.hasMore
    }

    override fun loadFirstPage(vararg params: Any?): UserAuthorPostResponse {
        val secUserId = params[1] as String
        // The first page always starts at cursor 0 and asks for 20 items, twice the next-page
        // size.
        return fetchWorkList(
            secUserId,
            0,
            20
        )
    }

    fun fetchWorkList(
        secUserId: String,
        cursor: Long,
        count: Int
    ): UserAuthorPostResponse {
        return TeenProfileApi.Companion.api().getWorkList(
            secUserId,
            cursor,
            count
        ).get()
    }

    fun isEmptyResponse(response: UserAuthorPostResponse): Boolean {
        // Null items count as empty, the same as an empty list.
        return response.items.isNullOrEmpty()
    }
}
