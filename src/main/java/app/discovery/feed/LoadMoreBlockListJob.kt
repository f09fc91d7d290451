/*
 * Fetches the next page of album cards on the IO dispatcher, then writes the result into the view
 * model's state and LiveData. codeLiveData reports the outcome: 0 means cards were added, -1 means
 * nothing usable came back, and -2 means the request failed. pendingLiveData is cleared on every
 * path.
 */
package app.discovery.feed

import com.ss.android.ugc.aweme.discovery.dataclass.AlbumFeedResponse
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard
import app.teen.mode3.TeenModeManager
import app.thread2.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// ── LoadMoreBlockListJob ────────────────────────────────────────────────────────────────────────────────────────────────
class LoadMoreBlockListJob(private val scope: CoroutineScope, private val viewModel: TeenAlbumViewModel, private val albumId: String) {
    suspend fun invokeSuspend() {
        // Any exception becomes null, which sends control to the -2 branch.
        val it: AlbumFeedResponse? = withContext(AppDispatchers.ioDispatcher) {
            try {
                // The request uses the stored cursors, a page size of 20 and loadedCount.
                viewModel.api.getGeneralCards(viewModel.cursor, TeenModeManager.getAge(), albumId, 20, 2, viewModel.cardCursor, viewModel.loadedCount).get()
            } catch (e: Exception) {
                null
            }
        }
        if (it != null) {
            viewModel.pendingLiveData.setValue(false)
            // The cursors stay as they are here, so the next call repeats the same request.
            if (it.feedCards.isEmpty()) { viewModel.codeLiveData.setValue(-1) }
            else {
                // 只保留来源不为 2 的专辑卡片
                val needAddCards = it.feedCards.filter { it.cardType == 2 && it.albumCard?.let { it.albumInfo?.source } != 2 }.toMutableList() // 本次需要新增的卡片
                if (needAddCards.isEmpty()) { viewModel.codeLiveData.setValue(-1) }
                else {
                    // A new list is built and set, so the LiveData receives a different object
                    // each time.
                    val preCards = arrayListOf<GeneralCard>() // 已经加载过的卡片
                    viewModel.cardsLiveData.getValue()?.let { cards -> preCards.addAll(cards) }
                    preCards.addAll(needAddCards)
                    // pageIndex holds the size of this batch only.
                    viewModel.pageIndex = needAddCards.size
                    viewModel.cardsLiveData.setValue(preCards)
                    viewModel.cursor = it.cursor
                    viewModel.cardCursor = it.cardCursor
                    // Only kept cards are counted: for example, 20 returned with 3 filtered out
                    // adds 17.
                    viewModel.loadedCount += needAddCards.size.toLong()
                    viewModel.hasMoreLiveData.setValue(it.hasMore == 1)
                    viewModel.hasMore = it.hasMore == 1
                    viewModel.codeLiveData.setValue(0)
                }
            }
        } else {
            viewModel.pendingLiveData.setValue(false)
            // A failure resets pageIndex but leaves the cursors and loadedCount as they were.
            viewModel.pageIndex = 0
            viewModel.codeLiveData.setValue(-2)
        }
    }
}
