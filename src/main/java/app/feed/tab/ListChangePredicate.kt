/*
 * Lets a tab list pass only when tabListDiff says it differs from tabSubject's current value,
 * which is null before the first delivery; a list judged equal to the current one is not emitted
 * again.
 */
package app.feed.tab

import app.live.sdk.core.feed.room.DrawerItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

internal class ListChangePredicate(val viewModel: FeedTabViewModel) : Predicate<List<DrawerItem>> {
  override fun test(list: List<DrawerItem>): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 59663)
    if (result.isSupported) {
      return result.result as Boolean
    }
    return !viewModel.tabListDiff.isSameList(list, viewModel.tabSubject.value)
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
