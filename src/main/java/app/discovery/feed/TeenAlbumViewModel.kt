/*
 * Loads a teen-mode channel's album cards and exposes them through LiveData. refreshBlockList
 * requests a page on the IO dispatcher and keeps only cards of type 2 whose album source is not 2.
 * When it accepts a page, it saves the feed cursor, card cursor, loaded count and hasMore for
 * later page requests. loadMoreBlockList raises the pending flag and passes this view model itself
 * to LoadMoreBlockListJob.
 */
package app.discovery.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.retrofit.ClientFactory
import app.teen.mode3.TeenModeManager
import app.thread2.AppDispatchers
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard
import com.ss.android.ugc.aweme.discovery.network.AlbumFeedApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeenAlbumViewModel : TeenBaseViewModel() {
    val api = ClientFactory.createRetrofit("https://api.example").create<AlbumFeedApi>(AlbumFeedApi::class.java)
    val cardsLiveData: MutableLiveData<List<GeneralCard>> = MutableLiveData()
    val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var hasMore = true
    var pageIndex = 0
    var cursor = 0L
    var cardCursor = 0L
    var loadedCount = 0L

    fun refreshBlockList(
        channel: Channel,
        refresh: Boolean
    ) {
        val chId = channel.channelId
        // the stored cursor is only reused when continuing a list that has more pages
        val requestCursor = if(refresh || !hasMore) 0L else cursor
        // Both are zeroed before the request, so this call always sends 0 for the card cursor and
        // loaded count; they get new values only when a page is accepted.
        cardCursor = 0
        loadedCount = 0
        loadingLiveData.value = true
        viewModelScope.launch {
            val result = withContext(AppDispatchers.ioDispatcher) {
                try {
                    api.getGeneralCards(requestCursor, TeenModeManager.getAge(), chId, 20, 1, cardCursor, loadedCount).get()
                } catch (ex: Exception) {
                    null
                }
            }
            if (result != null) {
                loadingLiveData.value = false
                pageIndex = 0
                if(result.feedCards.isEmpty()) {
                    cardsLiveData.value = arrayListOf()
                    stateLiveData.value = -1
                } else {
                    // A card with no albumCard or albumInfo passes the source check, because null
                    // is not equal to 2.
                    val filtered = result.feedCards.filter { it.cardType == 2 && it.albumCard?.albumInfo?.source != 2 }.toList()
                    if(filtered.size != result.feedCards.size) {
                        Logger.e("TeenDiscovery", "result out of expectation")
                    }
                    if(filtered.isEmpty()) {
                        cardsLiveData.value = arrayListOf()
                        stateLiveData.value = -1
                    } else {
                        // The first short page only sets state -3 and returns, leaving cards,
                        // cursors and hasMore unchanged; a short page is accepted only while the
                        // state is already -3. For example, if two calls in a row keep 4 cards
                        // each, the first sets -3 and the second publishes the 4 cards with state
                        // 0.
                        if(filtered.size < 6 && stateLiveData.value != -3) {
                            stateLiveData.value = -3
                            return@launch
                        }
                        cardsLiveData.value = filtered
                        cursor = result.cursor
                        cardCursor = result.cardCursor
                        loadedCount = filtered.size.toLong()
                        // Only the value 1 counts as more pages; any other value stops reuse of
                        // the cursor.
                        hasMoreLiveData.value = result.hasMore == 1
                        hasMore = result.hasMore == 1
                        stateLiveData.value = 0
                    }
                }
            } else {
                // On failure the cursors and hasMore keep their old values.
                loadingLiveData.value = false
                pageIndex = 0
                cardsLiveData.value = arrayListOf()
                stateLiveData.value = -2
            }
        }
    }

    /**
     * Loads the next page of the channel's album cards after the stored cursors; the job appends
     * them to [cardsLiveData] and clears [pendingLiveData] when it ends.
     */
    fun loadMoreBlockList(albumId: String) {
        pendingLiveData.value = true
        viewModelScope.launch {
            LoadMoreBlockListJob(this, this@TeenAlbumViewModel, albumId).invokeSuspend()
        }
    }
}
