/*
 * Event carrying the current list of barrage filter keywords. Its equals, hashCode and toString
 * are value-based, so two events holding equal lists compare equal.
 */
package barrage.filter.event

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayList

class FilterKeywordChangeEvent(@JvmField var keywordsList: ArrayList<VSBarrageFilterKeyword>?) {

  /**
   * When a patch redirect handles the call, its boxed result is returned. Otherwise the lists
   * compare element by element, and two events with null lists are equal.
   */
  override fun equals(other: Any?): Boolean {
    val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 50915)
    if (patchProxyResult.isSupported) {
      return (patchProxyResult.result as java.lang.Boolean).booleanValue()
    }
    return this === other || other is FilterKeywordChangeEvent && keywordsList == other.keywordsList
  }

  override fun hashCode(): Int {
    val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50914)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as Int
    }
    // Null lists hash to 0, which matches equals treating two null lists as equal.
    return keywordsList?.hashCode() ?: 0
  }

  override fun toString(): String {
    val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50917)
    if (patchProxyResult.isSupported) {
      return (patchProxyResult.result as String)
    }
    return "VSBarrageFilterKeywordChangeEvent(mKeywordsList=$keywordsList)"
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
