/*
 * Retry action that reloads the feed by calling refresh on the holder's view model with that view
 * model's enterFrom value, unless PatchProxy handles the call.
 */
package app.feed.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReloadRunnable(@JvmField val retryHolder: FeedViewModel.FeedViewModelRetry) : Runnable {

  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59579).isSupported) {
        return
    }
    retryHolder.viewModel.refresh(retryHolder.viewModel.enterFrom);
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
