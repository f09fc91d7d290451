/*
 * Builds FeedViewModel instances for the ViewModelProvider. Each one gets the factory's
 * repository, feed params, data manager and optional card presenters. The repository joins the
 * remote and local sources and is created once per factory, so every view model this factory
 * creates uses the same instance.
 */
package app.feed.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import app.feed.room.FeedDataManager
import app.live.sdk.core.feed.FeedParams
import app.live.sdk.core.feed.drawer.IDrawerPresenter
import feed.contract.FeedDataSource2
import feed.contract.FeedListContract
import com.bytedance.android.livesdk.feed.v2.FeedRepositoryBoth
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FeedViewModelFactory(
    @JvmField val remoteDataSource: FeedDataSource2,
    @JvmField val localDataSource: FeedListContract,
    @JvmField val feedParams: FeedParams,
    @JvmField val feedDataManager: FeedDataManager,
    @JvmField val cardPresenters: List<IDrawerPresenter>?
) : ViewModelProvider.Factory {

  @JvmField
  val repository = FeedRepositoryBoth(remoteDataSource, localDataSource)

  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    // If PatchProxy reports the call as supported, its result is returned instead of creating a
    // view model.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 59608)
    if (result.isSupported) {
        return result.result as T
    }

    // isAssignableFrom accepts FeedViewModel and any of its supertypes, so a request for ViewModel
    // also gets a FeedViewModel; an unrelated class throws.
    if (!modelClass.isAssignableFrom(FeedViewModel::class.java)) {
      throw IllegalArgumentException(
          "unknown model " + modelClass.getName());
    }
    return FeedViewModel(repository, feedParams, feedDataManager, cardPresenters) as T
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
