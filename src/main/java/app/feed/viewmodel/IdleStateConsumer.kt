/*
 * Runs on the delayed signal scheduled by LoadMoreSuccessConsumer. It ignores the emitted value
 * and posts LoadState.SUCCESS to that consumer's view model, unless PatchProxy takes over the
 * call.
 */
package app.feed.viewmodel

import app.loading.LoadState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class IdleStateConsumer<T>(@JvmField val vm: LoadMoreSuccessConsumer<*>) : Consumer<T> {

  @kotlin.Throws(Exception::class)
  override fun accept(t: T) {
    if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 59572).isSupported) {
        vm.viewModel.loadingStatusLive.postValue(LoadState.SUCCESS)
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
