/*
 * Retry action stored by LoadMoreErrorConsumer; running it asks the same view model to loadMore
 * again, unless PatchProxy handles the call.
 */
package app.feed.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RetryLoadRunnable(@JvmField val errorHandler: LoadMoreErrorConsumer<*>) : Runnable {

  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59574).isSupported) {
        return
    }
    errorHandler.viewModel.loadMore();
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
