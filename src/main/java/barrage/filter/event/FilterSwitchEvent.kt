/*
 * Event telling listeners whether the barrage keyword filter is switched on, compared by that
 * single flag.
 */
package barrage.filter.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FilterSwitchEvent(@JvmField var filterOpen: Boolean) {

  override fun equals(other: Any?): Boolean {
    return this === other || other is FilterSwitchEvent && filterOpen == other.filterOpen
  }

  /**
   * Maps true to 1 and false to 0, so equal events share a hash.
   */
  override fun hashCode(): Int {
    return if (filterOpen) 1 else 0
  }

  /**
   * Only toString goes through the patch redirect check.
   */
  override fun toString(): String {
    val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50920)
    if (patchProxyResult.isSupported) {
      return (patchProxyResult.result as String)
    }
    return "VSBarrageFilterKeywordSwitchEvent(mIsFilterOpen=$filterOpen)"
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
