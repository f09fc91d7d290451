package app.feed.tab

import app.feed.room.drawer.ItemTab
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

/**
 * Lets only non-empty lists through, so an empty response never clears tabs that are already
 * shown.
 */
internal object NonEmptyListPredicate : Predicate<List<ItemTab>> {
  @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun test(list: List<ItemTab>): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 59661)
    if (result.isSupported) {
      return result.result as Boolean
    }
    return !Lists.isEmpty(list)
  }
}
