/*
 * Paged loader for the paging base class: params[1] carries the music id, fetch requests one page
 * at a cursor, and appendLoadMore merges each further page into mData.
 */
package app.config.list

import app.common.paging.AbsPagingModel
import app.feed.AwemeManager
import app.net.retrofit.ApiClient
import app.net.url.UrlBuilder
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Pages of the awemes that use a music: refresh(musicId) / loadMore(musicId), 20 a page from the
 * music aweme API; each aweme goes through AwemeManager so pages share its instances.
 */
class MusicAwemeLoader : AbsPagingModel<Aweme, MusicAwemeResponse>() {

    /**
     * Only params[1] is checked, and it must be a String; params[0] is not read here.
     */
    override fun isValidParams(vararg params: Any?): Boolean = params.size >= 2 && params[1] is String

    override fun loadFirstPage(vararg params: Any?): MusicAwemeResponse = fetch(params[1] as String, 0L)

    /**
     * The cursor comes from the last merged page, or 0 when nothing is held, so a load-more on
     * empty data fetches the first page again.
     */
    override fun loadNextPage(vararg params: Any?): MusicAwemeResponse =
        fetch(params[1] as String, if (isDataEmpty()) 0L else mData?.cursor ?: 0L)

    private fun fetch(musicId: String, cursor: Long): MusicAwemeResponse {
        val url = UrlBuilder(API)
        url.addString("music_id", musicId)
        url.addLong("cursor", cursor)
        url.addInt("count", PAGE_SIZE)
        // A null response becomes an exception, so the base class sees a failure instead of an
        // empty page.
        return ApiClient.getTyped(url.build(), MusicAwemeResponse::class.java, null, null)
            ?: throw IllegalStateException("no response for music $musicId")
    }

    override fun filterAndUpdateAwemes(data: MusicAwemeResponse): MusicAwemeResponse {
        data.awemeList = data.awemeList?.map { AwemeManager.getInstance().updateAweme(it) }?.toMutableList()
        return data
    }

    override fun isResultEmpty(data: MusicAwemeResponse): Boolean = data.awemeList.isNullOrEmpty()

    override fun appendLoadMore(data: MusicAwemeResponse) {
        val current = mData
        if (current == null) {
            mData = data
            return
        }
        // The lists are concatenated, so 20 held plus 20 new gives 40. cursor and hasMore come
        // from the newest page, which drives the next fetch and hasMore().
        current.awemeList = (current.awemeList.orEmpty() + data.awemeList.orEmpty()).toMutableList()
        current.cursor = data.cursor
        current.hasMore = data.hasMore
    }

    override fun getAwemes(): List<Aweme>? = mData?.awemeList

    /**
     * hasMore is an int flag; only 1 counts as more, and no data counts as none.
     */
    override fun hasMore(): Boolean = mData?.hasMore == 1

    companion object {
        private const val API = "https://api.example/aweme/v1/music/aweme/"
        private const val PAGE_SIZE = 20
    }
}
