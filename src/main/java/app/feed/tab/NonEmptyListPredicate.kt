/*
 * Rejects tab lists that Lists.isEmpty reports as empty, so an empty repository reply is never
 * mapped or published, while non-empty lists pass unchanged to ValidItemsMapper.
 */
package app.feed.tab

import app.live.sdk.core.feed.room.DrawerItem
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

internal object NonEmptyListPredicate : Predicate<List<DrawerItem>> {
  @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun test(list: List<DrawerItem>): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 59661)
    if (result.isSupported) {
      return result.result as Boolean
    }
    return !Lists.isEmpty(list)
  }
}
