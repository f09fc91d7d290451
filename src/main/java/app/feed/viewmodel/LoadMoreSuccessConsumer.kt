/*
 * Applies a successful load-more result. It updates the view model's cursor, appends the page to
 * the local data source, posts success and has-more state, and logs the result. The idle loading
 * status follows after a short delay, and any pending retry is dropped.
 */
package app.feed.viewmodel

import android.util.Pair
import app.common.util.rx.RxTransformers
import app.feed.model.FeedPageInfo
import app.feed.room.LoadCallback
import app.live.feed.data.FeedViewState
import app.live.stats.EventTracker
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LoadMoreSuccessConsumer<T>(@JvmField val viewModel: FeedViewModel) : Consumer<T> {

  @kotlin.Throws(Exception::class)
  override fun accept(t: T) {
    val t = t as Pair<MutableList<FeedItem>, FeedPageInfo>
    if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 59573).isSupported) {
        EventTracker.getInstance().sendLog("rd_loadmore_feed_success", null)
        // The cursor is taken from the page info before anything else, because the has-more flag
        // below is derived from it.
        viewModel.cursor = viewModel.extractCursor(t.second);
        viewModel.repository.localDataSource.appendItems(t);
        viewModel.refreshUiState.postValue(
                FeedViewState(
                        false, false, null
                )
        )
        // A cursor of 0 marks the last page. For example, extractCursor returning 0 posts
        // hasMoreLive false, while any other value posts true.
        viewModel.hasMoreLive.postValue(viewModel.cursor != 0L)
        viewModel.feedLogger.onSuccess(LoadCallback.LoadType.LOAD_MORE, viewModel.loadMoreFrom, t.second)
        viewModel.loadMoreStatus.postValue(BaseFeedRepository.LoadStatus.SUCCESS)
        // Post the loading status a short moment after the new items have been delivered.
        viewModel.disposables.add(Observable.just(0).delay(20, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).subscribe(IdleStateConsumer<Int>(this)));
        // Clears the retry left by an earlier LoadMoreErrorConsumer so that a stale retry is not
        // reused.
        viewModel.retryAction = null;
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
