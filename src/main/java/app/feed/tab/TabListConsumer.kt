/*
 * Last step of requestTabList, run on the main thread: it pushes each non-null list into
 * tabSubject, which makes that list what getFeedList returns and what ListChangePredicate compares
 * against next.
 */
package app.feed.tab

import app.live.sdk.core.feed.room.DrawerItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class TabListConsumer(val viewModel: FeedTabViewModel) : Consumer<List<DrawerItem>?> {
  override fun accept(list: List<DrawerItem>?) {
    if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 59664).isSupported) {
      return
    }
    if (list != null) {
      viewModel.tabSubject.onNext(list)
    }
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
