/*
 * Handles a failed load-more request. It posts failure to the view model's loading, load-more and
 * UI-state live data, reports the error to the tracker and feed logger, and leaves a retry action
 * that LoadMoreSuccessConsumer later clears.
 */
package app.feed.viewmodel

import app.loading.LoadState
import app.feed.room.LoadCallback
import app.live.feed.data.FeedViewState
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LoadMoreErrorConsumer<T>(
        @JvmField val viewModel: FeedViewModel,
        @JvmField val requestTag: String
) : Consumer<T> {

  @kotlin.Throws(Exception::class)
  override fun accept(t: T) {
    // The consumer is generic, but it always treats its input as a Throwable, so any other value
    // throws ClassCastException here.
    val t = t as Throwable
    if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 59575).isSupported) {
        EventTracker.getInstance().sendLog("rd_loadmore_feed_error", null)
        t.printStackTrace()
        viewModel.loadingStatusLive.postValue(LoadState.failed(t))
        viewModel.feedLogger.onError(LoadCallback.LoadType.LOAD_MORE, requestTag, t)
        viewModel.loadMoreStatus.postValue(BaseFeedRepository.LoadStatus.FAIL)
        viewModel.logLoadError(t)
        viewModel.refreshUiState.postValue(FeedViewState(false, false, t))
        // The retry wraps this same consumer, so a repeated failure stores a fresh retry again.
        viewModel.retryAction = RetryLoadRunnable(this)
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
