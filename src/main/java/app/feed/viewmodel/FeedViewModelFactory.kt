/*
 * Builds the feed's FeedViewModel for the lifecycle ViewModelProvider. The factory makes one
 * FeedRepositoryBoth from the remote and local sources at construction. It then passes that
 * repository, along with the params, the data manager and the optional drawer items, to every view
 * model it creates, so those view models share one repository.
 */
package app.feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.room.FeedDataManager
import app.feed.room.FeedDataParams
import app.live.sdk.core.feed.room.DrawerItem
import feed.contract.FeedDataSource2
import feed.contract.FeedListContract
import com.bytedance.android.livesdk.feed.v2.FeedRepositoryBoth
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FeedViewModelFactory(
    @JvmField val remoteDataSource: FeedDataSource2,
    @JvmField val localDataSource: FeedListContract,
    @JvmField val feedParams: FeedDataParams,
    @JvmField val feedDataManager: FeedDataManager,
    @JvmField val cardPresenters: List<DrawerItem>?
) : ViewModelProvider.Factory {

  @JvmField
  val repository = FeedRepositoryBoth(remoteDataSource, localDataSource)

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The PatchProxy check runs first, and when it reports support its result is returned in place
    // of the normal path.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 59608)
    if (result.isSupported) {
        return result.result as T
    }

    // isAssignableFrom admits FeedViewModel or any of its supertypes, such as ViewModel itself.
    // Any other class fails with an IllegalArgumentException that names it.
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
