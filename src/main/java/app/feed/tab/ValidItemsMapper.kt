/*
 * Builds a new list that keeps, in order, only items whose isValid() returns true, and the safe
 * call skips null entries. For example, [a valid, b invalid, null] gives [a], and an input with no
 * valid items gives an empty list.
 */
package app.feed.tab

import app.live.sdk.core.feed.room.DrawerItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

internal object ValidItemsMapper : Function<List<DrawerItem>, List<DrawerItem>> {
  @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun apply(list: List<DrawerItem>): List<DrawerItem> {
    val result = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 59662)
    if (result.isSupported) {
      return result.result as List<DrawerItem>
    }
    val filtered = ArrayList<DrawerItem>()
    for (tab in list) {
      if (tab?.isValid() == true) {
        filtered.add(tab)
      }
    }
    return filtered
  }
}
